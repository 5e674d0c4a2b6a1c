/*
 * Implements the entity interface on the database base class with no backing fields: every
 * property access calls the runtime's get or set with an attribute id from the given schema. That
 * schema must come from the registrar so the ids match the declared attributes.
 */
package fleet.plugins.runDestination.common

import fleet.plugins.runDestination.protocol.RunDestination
import fleet.util.UID

import kotlinx.collections.immutable.PersistentList

class RunConfigDestinationEntityGeneratedImpl(eid: Int, initialized: kotlin.Boolean, val entitySchema: RunConfigDestinationEntityGeneratedSchema) : com.jetbrains.rhizomedb.impl.BaseEntity(eid, RunConfigDestinationEntity::class, initialized),
                                                                                                                                                                       RunConfigDestinationEntity {
  /**
   * The interface does not declare uid directly; its attribute id is found through
   * DurableEntity::uid during registration.
   */
  override var uid: UID
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.uidAttr) as UID
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.uidAttr, `value`)
  override var destinationNavigationKey: String
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.destinationNavigationKeyAttr) as kotlin.String
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.destinationNavigationKeyAttr, `value`)
  override var runDestinations: PersistentList<RunDestination>
    get() = com.jetbrains.rhizomedb.impl.RTget(this, entitySchema.runDestinationsAttr) as PersistentList<RunDestination>
    set(`value`) = com.jetbrains.rhizomedb.impl.RTset(this, entitySchema.runDestinationsAttr, `value`)
}
