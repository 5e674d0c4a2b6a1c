/*
 * Looks up the run destinations registered for a task type.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.lookupOne

import fleet.plugins.runDestination.common.TaskTypeDestinationEntity
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType

/**
 * Null, not an empty list, when no entity holds this task type.
 */
fun findTaskTypeDestinations(taskType: TaskType): List<RunDestination>? =
  lookupOne(TaskTypeDestinationEntity::taskType, taskType)?.runDestinations
