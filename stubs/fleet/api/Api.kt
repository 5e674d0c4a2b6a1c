// Stand-in for the host IDE's API types: project roots, their statuses and locations.
package fleet.api

import fleet.util.UID

data class ProjectRootId(val id: String)

sealed interface ProjectRootStatus {
  object Ready : ProjectRootStatus

  object Ignored : ProjectRootStatus
}

val ProjectRootStatus.isReadyForRequests: Boolean
  get() = this == ProjectRootStatus.Ready

interface Location

data class LocationInFile(val documentId: UID?, val range: IntRange) : Location

data class Directory(val fileAddress: String) : Location

fun LocationInFile.navigationRange(): IntRange = range
