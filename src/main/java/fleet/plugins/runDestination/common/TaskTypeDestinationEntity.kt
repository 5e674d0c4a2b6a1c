package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Unique

import fleet.kernel.SharedEntity
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType

import kotlinx.collections.immutable.PersistentList

interface TaskTypeDestinationEntity : SharedEntity {
  /**
   * At most one entity per TaskType; the registrar declares this attribute invertedUnique.
   */
  @Unique
  var taskType: TaskType
  var runDestinations: PersistentList<RunDestination>
}
