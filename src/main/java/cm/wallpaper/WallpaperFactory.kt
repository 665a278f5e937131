/*
 * Another name for the shared ServiceLocator, so the service and the guide share one
 * WallpaperModule.
 */
package cm.wallpaper

typealias WallpaperFactory = cm.base.ServiceLocator
