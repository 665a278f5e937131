/*
 * Backs the SceneFactory, WallpaperFactory and ServiceFactory aliases, so state stored through one
 * alias is seen through the others.
 */
package cm.base

/** One instance a class, made by its no-arg constructor on first request and then reused. */
class ServiceLocator private constructor() {
    private val instances = HashMap<Class<*>, Any>()

    /**
     * If the class has no no-arg constructor, newInstance throws and nothing is stored for that
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createInstance(cls: Class<T>): T =
        instances.getOrPut(cls) { cls.getDeclaredConstructor().newInstance() as Any } as T

    /**
     * Either entry point creates the object on first use, so which one comes first does not
     * matter.
     */
    fun <T> getInstance(cls: Class<T>): T = createInstance(cls)

    companion object {
        private val instance = ServiceLocator()

        fun getInstance() = instance
    }
}
