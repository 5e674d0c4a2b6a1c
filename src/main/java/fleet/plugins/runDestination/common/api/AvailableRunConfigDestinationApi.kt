/*
 * Keeps, per destination navigation key of a run configuration, the run destinations available to
 * it, stored in an AvailableRunConfigDestinationEntity.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.ChangeScope
import com.jetbrains.rhizomedb.changeOrCreate
import com.jetbrains.rhizomedb.lookupOne
import fleet.common.run.api.RunConfigEntity
import fleet.plugins.runDestination.common.AvailableRunConfigDestinationEntity
import fleet.plugins.runDestination.protocol.RunDestination
import kotlinx.collections.immutable.toPersistentList

fun findAvailableRunConfigDestinations(runConfigEntity: RunConfigEntity): Set<RunDestination>? {
  // Null means no entity matches the key, which differs from an empty set; duplicate destinations
  // collapse when converted to a set.
  return lookupOne(AvailableRunConfigDestinationEntity::destinationNavigationKey, runConfigEntity.destinationNavigationKey)
    ?.runDestinations
    ?.toSet()
}

fun ChangeScope.updateAvailableRunDestination(runConfigEntity: RunConfigEntity, runDestinations: List<RunDestination>) {
  changeOrCreate<AvailableRunConfigDestinationEntity>(AvailableRunConfigDestinationEntity::destinationNavigationKey, runConfigEntity.destinationNavigationKey) {
    // Assigning the whole list replaces earlier destinations rather than merging with them.
    this.runDestinations = runDestinations.toPersistentList()
  }
}
