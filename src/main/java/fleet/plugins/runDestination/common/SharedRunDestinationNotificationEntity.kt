/*
 * Declares a shared notification that carries a title, a description and an Error or Info kind.
 */
package fleet.plugins.runDestination.common

import fleet.common.notifications.SharedNotificationEntity

interface SharedRunDestinationNotificationEntity : SharedNotificationEntity {
  var title: String
  var description: String
  var type: Type

  enum class Type {
    Error,
    Info
  }
}
