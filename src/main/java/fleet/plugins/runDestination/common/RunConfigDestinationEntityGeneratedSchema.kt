/*
 * Keeps the three resolved attribute ids and, as the factory, creates Impl instances that share
 * this schema.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Entity

class RunConfigDestinationEntityGeneratedSchema(val uidAttr: Long, val destinationNavigationKeyAttr: Long, val runDestinationsAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {
  override fun create(eid: Int, initialized: kotlin.Boolean): Entity = RunConfigDestinationEntityGeneratedImpl(eid, initialized, this)
}
