/*
 * Resolves the run-destination context a run config should be sent to, given a shared project
 * root. The public entry first needs a status for the root that is ready for requests, then hands
 * off to that status's service provider, which branches on the config's kind. Document-based and
 * task configs become a task descriptor bound to the given root. Provided configs are resolved
 * from their location, either to a document offset or to a descriptor for a matching root found
 * through the same provider. Other config kinds and lookup misses yield null.
 */
package fleet.plugins.runDestination.common.api

import com.jetbrains.rhizomedb.lookup

import fleet.api.Directory
import fleet.api.LocationInFile
import fleet.api.ProjectRootId
import fleet.api.ProjectRootStatus
import fleet.api.isReadyForRequests
import fleet.api.navigationRange
import fleet.common.ProjectRootsHookService
import fleet.common.document.documentIdOrFail
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.SharedProjectRootStatusEntity
import fleet.common.run.api.DocumentBasedRunConfigEntity
import fleet.common.run.api.ProvidedRunConfigEntity
import fleet.common.run.api.RunConfigEntity
import fleet.common.run.api.RunTaskConfigEntity
import fleet.common.topology.ServiceEntity
import fleet.common.topology.ServiceProviderEntity
import fleet.common.util.rebase
import fleet.plugins.runDestination.protocol.RunDestinationContext
import fleet.protocol.run.TaskDescriptor

fun findRunDestinationContext(runConfigEntity: RunConfigEntity, root: SharedProjectRootEntity): RunDestinationContext? {
  // Takes the first status entity of this root that is ready for requests; if the root has no such
  // status, nothing is resolved and null is returned.
  val rootStatusEntity = lookup(SharedProjectRootStatusEntity::root, root).find {
    it.status.isReadyForRequests
  } ?: return null

  // The provider behind the ready status decides the context, and root.id is passed so descriptor
  // contexts point at this root.
  return rootStatusEntity.projectRootService.provider.findRunDestinationContext(runConfigEntity, root.id)
}

private fun ServiceProviderEntity.findRunDestinationContext(runConfigEntity: RunConfigEntity, projectId: ProjectRootId): RunDestinationContext? {
  return when (runConfigEntity) {
    is DocumentBasedRunConfigEntity,
    is RunTaskConfigEntity -> {
      // The config's name and type identify the task; the context carries only the root it runs
      // under, not a location.
      val taskDescriptor = TaskDescriptor(runConfigEntity.name, runConfigEntity.type)
      RunDestinationContext.Descriptor(taskDescriptor, projectId)
    }
    is ProvidedRunConfigEntity -> {
      findProvidedRunConfigRunDestinationContext(runConfigEntity)
    }
    else -> null
  }
}

private fun ServiceProviderEntity.findProvidedRunConfigRunDestinationContext(runConfigEntity: ProvidedRunConfigEntity): RunDestinationContext? {
  // The kind of the rebased location picks the context; kinds other than file locations and
  // directories give null.
  val actualLocation = runConfigEntity.location.rebase()
  return when (actualLocation) {
    is LocationInFile -> {
      RunDestinationContext.DocumentLocation(
        actualLocation.documentIdOrFail(),
        actualLocation.navigationRange().first.toLong(),
      )
    }
    is Directory -> {
      val taskDescriptor = TaskDescriptor(runConfigEntity.name, runConfigEntity.type)

      // Only the first ProjectRootsHookService of this provider is searched; if there is none, the
      // result is null.
      lookup(ServiceEntity::provider, this).filterIsInstance<ProjectRootsHookService>().firstOrNull()?.let { projectRootService ->
        // the first non-ignored root whose directory matches the run config location
        val projectRootEntity = lookup(SharedProjectRootStatusEntity::projectRootService, projectRootService).firstOrNull {
          // Ignored roots are skipped even when their address matches, and a directory that
          // matches no root gives null.
          it.status !is ProjectRootStatus.Ignored &&
          it.root.fileAddress == actualLocation.fileAddress
        }

        projectRootEntity?.let {
          RunDestinationContext.Descriptor(taskDescriptor, projectRootEntity.root.id)
        }
      }
    }
    else -> null
  }
}
