/*
 * Backs one TaskTypeDestinationEntity with database attributes. uid, runDestinations and taskType
 * each read and write the value stored under the attribute id that entitySchema holds, and they
 * cast on read.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType
import fleet.util.UID

import kotlinx.collections.immutable.PersistentList

class TaskTypeDestinationEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: TaskTypeDestinationEntityGeneratedSchema) : BaseEntity(eid, TaskTypeDestinationEntity::class, initialized), TaskTypeDestinationEntity {
  override var uid: UID
    get() = RTget(this, entitySchema.uidAttr) as UID
    set(it) = RTset(this, entitySchema.uidAttr, it)
  /**
   * The cast to PersistentList<RunDestination> cannot check the element type at runtime, so a list
   * with other elements passes here and fails only when an element is used.
   */
  override var runDestinations: PersistentList<RunDestination>
    get() = RTget(this, entitySchema.runDestinationsAttr) as PersistentList<RunDestination>
    set(it) = RTset(this, entitySchema.runDestinationsAttr, it)
  override var taskType: TaskType
    get() = RTget(this, entitySchema.taskTypeAttr) as TaskType
    set(it) = RTset(this, entitySchema.taskTypeAttr, it)
}
