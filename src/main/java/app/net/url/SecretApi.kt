/*
 * Marks a class or method for encrypted handling. ApiFactory copies its values into SecretData,
 * and a method-level annotation overrides the class-level one.
 */
package app.net.url

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SecretApi(
    val encryptResponse: Boolean = true,
    val filterSignatureKeys: Array<String> = ["data"],
    val pathPrefix: String = "",
    val sid: String = "",
    val loginPolicy: Int = 2,
)
