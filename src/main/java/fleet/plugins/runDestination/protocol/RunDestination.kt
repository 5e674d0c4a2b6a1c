package fleet.plugins.runDestination.protocol

/**
 * A place where a run config can run. Destinations are stored, compared and handed back by their id.
 */
data class RunDestination(val id: String)
