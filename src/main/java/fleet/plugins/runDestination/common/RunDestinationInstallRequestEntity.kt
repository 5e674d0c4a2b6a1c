/*
 * Declares a shared entity that records a run destination context together with a task type.
 */
package fleet.plugins.runDestination.common

import fleet.kernel.SharedEntity
import fleet.plugins.runDestination.protocol.RunDestinationContext
import fleet.protocol.run.TaskType

interface RunDestinationInstallRequestEntity : SharedEntity {
  var runDestinationContext: RunDestinationContext

  var type: TaskType
}
