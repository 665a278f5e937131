/*
 * Another name for the shared ServiceLocator; WifiRepository is reached through it.
 */
package h.f.a.f

typealias ServiceFactory = cm.base.ServiceLocator
