// The host's part for this module, which has no start of its own: makes the database with the
// module's registrars and one ready project root, then runs each job on destinations named on the
// command line and prints what the module returns.
package fleet.plugins.runDestination.example

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.changeOrCreate
import com.jetbrains.rhizomedb.lookup
import fleet.api.Directory
import fleet.api.LocationInFile
import fleet.api.ProjectRootId
import fleet.api.ProjectRootStatus
import fleet.common.ProjectRootsHookService
import fleet.common.fs.SharedProjectRootEntity
import fleet.common.fs.SharedProjectRootStatusEntity
import fleet.common.run.api.ProvidedRunConfigEntity
import fleet.common.run.api.RunTaskConfigEntity
import fleet.common.topology.ServiceProviderEntity
import fleet.kernel.change
import fleet.kernel.shared
import fleet.plugins.runDestination.common.AvailableRunConfigDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.RunConfigDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.RunDestinationInstallRequestEntity
import fleet.plugins.runDestination.common.RunDestinationInstallRequestEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntity
import fleet.plugins.runDestination.common.SharedRunDestinationNotificationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.TaskTypeDestinationEntityGeneratedRegistrar
import fleet.plugins.runDestination.common.api.clearSelectedDestinations
import fleet.plugins.runDestination.common.api.findAvailableRunConfigDestinations
import fleet.plugins.runDestination.common.api.findRunConfigDestinations
import fleet.plugins.runDestination.common.api.findRunDestinationContext
import fleet.plugins.runDestination.common.api.findTaskTypeDestinations
import fleet.plugins.runDestination.common.api.selectDestination
import fleet.plugins.runDestination.common.api.updateAvailableRunDestination
import fleet.plugins.runDestination.protocol.RunDestination
import fleet.protocol.run.TaskType
import fleet.util.UID

suspend fun main(args: Array<String>) {
  // Each argument becomes one destination with the argument as its id; repeats are kept here, so
  // "a b a" gives three.
  val destinations = args.map(::RunDestination)
  // Made current first, since every lookup and change below goes through DB.current.
  DB.current = DB(
    AvailableRunConfigDestinationEntityGeneratedRegistrar,
    RunConfigDestinationEntityGeneratedRegistrar,
    RunDestinationInstallRequestEntityGeneratedRegistrar,
    SharedRunDestinationNotificationEntityGeneratedRegistrar,
    TaskTypeDestinationEntityGeneratedRegistrar,
  )
  val root = SharedProjectRootEntity(ProjectRootId("project"), "/home/user/project")
  val provider = ServiceProviderEntity()
  val service = ProjectRootsHookService(provider)
  // The ready status links the root to the service and its provider, and every context lookup
  // below goes through it.
  DB.current.entities += listOf(root, provider, service, SharedProjectRootStatusEntity(root, ProjectRootStatus.Ready, service))
  val type = TaskType("gradle")
  val config = RunTaskConfigEntity("build", type, navigationKey = "build")

  // The tests show that repeats are dropped and an empty call is ignored, so with no arguments the
  // next line prints null.
  selectDestination(config, *destinations.toTypedArray())
  println("selected for ${config.name}: ${findRunConfigDestinations(config)}")
  println("remembered for task type ${type.id}: ${findTaskTypeDestinations(type)}")
  // Replaces the list stored under the navigation key "build". The next line prints it as a set,
  // so "a b a" shows a and b once each, and no arguments give an empty set rather than null.
  change { updateAvailableRunDestination(config, destinations) }
  println("available for ${config.name}: ${findAvailableRunConfigDestinations(config)}")
  println("context of ${config.name}: ${findRunDestinationContext(config, root)}")
  // The directory equals the root's file address, so it resolves through the hook service to a
  // descriptor named test under that root.
  val inDirectory = ProvidedRunConfigEntity("test", type, Directory(root.fileAddress))
  println("context of a config in ${root.fileAddress}: ${findRunDestinationContext(inDirectory, root)}")
  // A file location resolves to its document and the start of its range, here 120.
  val inFile = ProvidedRunConfigEntity("main", type, LocationInFile(UID("Main.kt"), 120..135))
  println("context of a config in Main.kt: ${findRunDestinationContext(inFile, root)}")
  val context = findRunDestinationContext(config, root)!!
  change {
    // An existing request with an equal context is reused, or else one is created with it; then
    // the block sets its type.
    changeOrCreate<RunDestinationInstallRequestEntity>(RunDestinationInstallRequestEntity::runDestinationContext, context) { this.type = type }
  }
  lookup(RunDestinationInstallRequestEntity::type, type).forEach {
    println("install request ${it.uid.id}: ${it.type.id} for ${it.runDestinationContext}")
  }
  change {
    changeOrCreate<SharedRunDestinationNotificationEntity>(SharedRunDestinationNotificationEntity::title, "Destinations selected") {
      // Repeats appear once, so "a b a" gives "build runs on a, b".
      description = "${config.name} runs on ${destinations.distinct().joinToString { it.id }}"
      this.type = SharedRunDestinationNotificationEntity.Type.Info
    }
  }
  lookup(SharedRunDestinationNotificationEntity::type, SharedRunDestinationNotificationEntity.Type.Info).forEach {
    println("notification ${it.uid.id}: ${it.type} ${it.title}: ${it.description}")
  }
  // After a selection, the tests expect clearing to leave an empty list, not null.
  change { shared { clearSelectedDestinations(config) } }
  println("selected for ${config.name} after clearing: ${findRunConfigDestinations(config)}")
}
