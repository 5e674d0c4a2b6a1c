/*
 * Exposes one install request's uid, runDestinationContext and type as properties backed by the
 * database. Each getter reads the value stored under the attribute id held in entitySchema and
 * casts it, and each setter writes back under that same id.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.impl.BaseEntity
import com.jetbrains.rhizomedb.impl.RTget
import com.jetbrains.rhizomedb.impl.RTset

import fleet.plugins.runDestination.protocol.RunDestinationContext
import fleet.protocol.run.TaskType
import fleet.util.UID

class RunDestinationInstallRequestEntityGeneratedImpl(eid: Int, initialized: Boolean, val entitySchema: RunDestinationInstallRequestEntityGeneratedSchema) : BaseEntity(eid, RunDestinationInstallRequestEntity::class, initialized), RunDestinationInstallRequestEntity {
  /**
   * The cast throws if the stored value is null or of another type, because the property type is
   * non-null.
   */
  override var uid: UID
    get() = RTget(this, entitySchema.uidAttr) as UID
    set(it) = RTset(this, entitySchema.uidAttr, it)
  override var runDestinationContext: RunDestinationContext
    get() = RTget(this, entitySchema.runDestinationContextAttr) as RunDestinationContext
    set(it) = RTset(this, entitySchema.runDestinationContextAttr, it)
  override var type: TaskType
    get() = RTget(this, entitySchema.typeAttr) as TaskType
    set(it) = RTset(this, entitySchema.typeAttr, it)
}
