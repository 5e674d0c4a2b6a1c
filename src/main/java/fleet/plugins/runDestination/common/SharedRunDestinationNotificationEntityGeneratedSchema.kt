/*
 * Holds the four attribute ids of notification entities and, as their factory, builds each entity
 * with its id and this schema.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Entity

class SharedRunDestinationNotificationEntityGeneratedSchema(val uidAttr: Long, val titleAttr: Long, val descriptionAttr: Long, val typeAttr: Long) : com.jetbrains.rhizomedb.impl.EntityFactory {
  override fun create(eid: Int, initialized: kotlin.Boolean): Entity = SharedRunDestinationNotificationEntityGeneratedImpl(eid, initialized, this)
}
