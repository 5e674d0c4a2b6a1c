/*
 * Holds the three attribute ids found at registration and, as the entity factory, wraps each
 * entity id in an object that reads and writes through them.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.impl.EntityFactory

class TaskTypeDestinationEntityGeneratedSchema(
      val uidAttr: Long,
      val runDestinationsAttr: Long,
      val taskTypeAttr: Long,
      ): EntityFactory {
                override fun create(eid: Int, initialized: Boolean): Entity = TaskTypeDestinationEntityGeneratedImpl(eid, initialized, this)
              }
