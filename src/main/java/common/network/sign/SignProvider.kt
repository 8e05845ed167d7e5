/*
 * Turns an already built sign base string into its signature.
 */
package common.network.sign

interface SignProvider {
    fun sign(string: String): String
}
