// Stand-in for the host IDE's run protocol types.
package fleet.protocol.run

data class TaskType(val id: String)

data class TaskDescriptor(val name: String, val type: TaskType)
