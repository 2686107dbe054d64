/*
 * Supplies the user agent: the escaped http.agent system property, or a fixed name when unset.
 */
package accountx

object UserAgentProvider : () -> String {
    override fun invoke(): String {
        val property: String? = System.getProperty("http.agent")
        return if (property != null) {
            HttpUtils.escapeNonPrintable(property)
        } else {
            "sysatro"
        }
    }
}
