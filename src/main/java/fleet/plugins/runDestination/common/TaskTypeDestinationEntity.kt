/*
 * Keeps one shared entity per task type holding its run destinations, plus a helper that records
 * such a list inside a shared change.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Unique
import com.jetbrains.rhizomedb.changeOrCreate

import fleet.kernel.SharedChangeScope
import fleet.kernel.SharedEntity
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

interface TaskTypeDestinationEntity : SharedEntity {
  @Unique
  var taskType: TaskType
  var runDestinations: PersistentList<RunDestination>
}

fun SharedChangeScope.rememberTaskTypeDestinations(taskType: TaskType, destinations: List<RunDestination>) {
  // Keyed on the unique taskType, this changes that type's entity or creates one, and replaces the
  // whole list with a persistent copy.
  changeOrCreate<TaskTypeDestinationEntity>(TaskTypeDestinationEntity::taskType, taskType) {
    runDestinations = destinations.toPersistentList()
  }
}
