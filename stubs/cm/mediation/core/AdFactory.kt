// Stand-in for the ad SDK's factory: the app's own ServiceLocator under the SDK's name.
package cm.mediation.core

typealias AdFactory = cm.base.ServiceLocator
