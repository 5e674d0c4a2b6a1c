/*
 * Reads and writes the run destinations selected for a run configuration, keyed by the
 * configuration's navigation key in the shared database. The suspending selectDestination opens a
 * change with a shared scope and hands off to the scope extension. That extension deduplicates the
 * destinations, optionally records them for the configuration's task type, and creates or updates
 * the destination entity.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.lookupOne

import fleet.common.run.api.RunConfigEntity
import fleet.common.run.api.defaultNavigationKey
import fleet.kernel.SharedChangeScope
import fleet.kernel.change
import fleet.kernel.changeOrCreate
import fleet.kernel.shared
import fleet.plugins.runDestination.common.RunConfigDestinationEntity
import fleet.plugins.runDestination.common.rememberTaskTypeDestinations
import fleet.plugins.runDestination.protocol.RunDestination

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Configurations with a null navigationKey fall back to defaultNavigationKey, so they all share
 * one destination record.
 */
val RunConfigEntity.destinationNavigationKey: String
  get() = navigationKey ?: defaultNavigationKey

/**
 * Returns null when no destination entity exists for the key, and an empty list after
 * clearSelectedDestinations.
 */
fun findRunConfigDestinations(runConfigEntity: RunConfigEntity): List<RunDestination>? {
  return lookupOne(RunConfigDestinationEntity::destinationNavigationKey, runConfigEntity.destinationNavigationKey)?.runDestinations
}

suspend fun selectDestination(runConfigEntity: RunConfigEntity, vararg destination: RunDestination): Unit = selectDestination(runConfigEntity, destination.asIterable())
suspend fun selectDestination(runConfigEntity: RunConfigEntity, destinations: Iterable<RunDestination>) {
  if (destinations.isEmpty()) {
    return
  }

  change {
    shared {
      selectDestination(runConfigEntity, destinations)
    }
  }
}

/**
 * Keeps first occurrences in order, so [A, B, A] is stored as [A, B]. Empty input returns early
 * and leaves the stored list untouched rather than clearing it.
 */
fun SharedChangeScope.selectDestination(runConfigEntity: RunConfigEntity, destinations: Iterable<RunDestination>, rememberTaskTypeDestinations: Boolean = true) {
  if (destinations.isEmpty()) {
    return
  }

  val distinctDestinations = destinations.distinct().toPersistentList()
  if (rememberTaskTypeDestinations) {
    rememberTaskTypeDestinations(runConfigEntity.type, distinctDestinations)
  }

  changeOrCreate(RunConfigDestinationEntity::destinationNavigationKey, runConfigEntity.destinationNavigationKey) {
    runDestinations = distinctDestinations
  }
}

fun SharedChangeScope.clearSelectedDestinations(runConfigEntity: RunConfigEntity) {
  changeOrCreate(RunConfigDestinationEntity::destinationNavigationKey, runConfigEntity.destinationNavigationKey) {
    runDestinations = persistentListOf()
  }
}

/**
 * Asks the iterator for one element only, so the iterable is never traversed in full.
 */
private fun Iterable<RunDestination>.isEmpty(): Boolean = !iterator().hasNext()
