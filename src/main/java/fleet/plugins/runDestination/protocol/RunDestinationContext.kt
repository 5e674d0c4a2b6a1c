package fleet.plugins.runDestination.protocol

import fleet.api.ProjectRootId
import fleet.protocol.run.TaskDescriptor
import fleet.util.UID

/**
 * What a run config is run from: a task described by name and type under a project root, or an
 * offset in a document.
 */
sealed interface RunDestinationContext {
  data class Descriptor(val taskDescriptor: TaskDescriptor, val projectRootId: ProjectRootId) : RunDestinationContext

  data class DocumentLocation(val documentId: UID, val offset: Long) : RunDestinationContext
}
