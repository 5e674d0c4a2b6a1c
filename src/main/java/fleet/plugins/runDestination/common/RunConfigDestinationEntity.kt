/*
 * Declares a shared entity with a destination list and a navigation key, which is marked @Unique.
 */
package fleet.plugins.runDestination.common

import com.jetbrains.rhizomedb.Unique

import fleet.kernel.SharedEntity
import fleet.plugins.runDestination.protocol.RunDestination

import kotlinx.collections.immutable.PersistentList

interface RunConfigDestinationEntity : SharedEntity {
  var runDestinations: PersistentList<RunDestination>
  @Unique
  var destinationNavigationKey: String
}
