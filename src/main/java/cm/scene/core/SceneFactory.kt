/*
 * Another name for the shared ServiceLocator, used by scene code.
 */
package cm.scene.core

typealias SceneFactory = cm.base.ServiceLocator
