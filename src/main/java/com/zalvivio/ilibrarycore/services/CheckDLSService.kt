package com.zalvivio.ilibrarycore.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.zalvivio.core.utils.sendNotify
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * Looks for a DLS (a school's local library server) by sending a UDP probe to the DLS announcer on
 * this device and waiting briefly for its answer. The result goes to "check_dls_udp" listeners as
 * an Intent: action "com.zalvivio.ilibrarycore.ono_dls" with extra "response" (the announcer's
 * JSON, {"meta":{"code":200},"data":{DLSModel}}) when one answered, else
 * "com.zalvivio.ilibrarycore.raono_dls". With no announcer running, no DLS is found.
 */
class CheckDLSService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Thread {
            val answer = try {
                DatagramSocket().use { socket ->
                    socket.soTimeout = TIMEOUT_MS
                    val probe = PROBE.toByteArray()
                    socket.send(DatagramPacket(probe, probe.size, InetAddress.getLoopbackAddress(), PORT))
                    val packet = DatagramPacket(ByteArray(8192), 8192)
                    socket.receive(packet)
                    String(packet.data, 0, packet.length)
                }
            } catch (e: SocketTimeoutException) {
                null
            } catch (e: java.io.IOException) {
                null
            }
            val result = if (answer != null) Intent(ACTION_FOUND).putExtra("response", answer) else Intent(ACTION_NONE)
            sendNotify("check_dls_udp", result)
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_FOUND = "com.zalvivio.ilibrarycore.ono_dls"
        const val ACTION_NONE = "com.zalvivio.ilibrarycore.raono_dls"
        const val PROBE = "check_dls"
        const val PORT = 48200
        private const val TIMEOUT_MS = 1500
    }
}
