package mam.reader.ilibrary

import android.content.Context
import android.provider.Settings
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Security

/**
 * What a device gives the app and the Robolectric host doesn't: an ANDROID_ID (a 64-bit hex
 * string) and Android's Bouncy Castle provider, which serves PBEWithMD5AndDES with that salt.
 */
object DeviceHost {
    const val ANDROID_ID = "9774d56d682e549c"

    fun install(context: Context) {
        if (Security.getProviders()[0].name != BouncyCastleProvider.PROVIDER_NAME) {
            Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, ANDROID_ID)
    }
}
