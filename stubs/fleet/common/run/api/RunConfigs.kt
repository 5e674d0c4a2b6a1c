// Stand-in for the host IDE's run config entities: the kinds of run config this module tells apart.
package fleet.common.run.api

import com.jetbrains.rhizomedb.Entity
import fleet.api.Location
import fleet.protocol.run.TaskType

const val defaultNavigationKey: String = "default"

abstract class RunConfigEntity(val name: String, val type: TaskType, val navigationKey: String?) : Entity

class RunTaskConfigEntity(name: String, type: TaskType, navigationKey: String? = null) : RunConfigEntity(name, type, navigationKey)

class DocumentBasedRunConfigEntity(name: String, type: TaskType, navigationKey: String? = null) : RunConfigEntity(name, type, navigationKey)

class ProvidedRunConfigEntity(name: String, type: TaskType, val location: Location, navigationKey: String? = null) : RunConfigEntity(name, type, navigationKey)
