// Stand-in for the host IDE's rebasing of a location onto this machine's file system. The host's
// part here runs on one machine, so a location is already based where it is read.
package fleet.common.util

import fleet.api.Location

fun Location.rebase(): Location = this
