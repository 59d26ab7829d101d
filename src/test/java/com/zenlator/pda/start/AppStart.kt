package com.zenlator.pda.start

import standin.ble.AidexXStandIn
import standin.ble.G7StandIn
import standin.ble.MeterStandIn
import standin.ble.PumpStandIn
import standin.ble.StandInBluetooth
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start (README: `bash build/start.sh`): the app in its host with the stand-in servers and
 * devices, following commands from standard input, one a line:
 * `tap <id>`, `type <id> <text>`, `back`, `wait <seconds>`, `print`, `quit`.
 */
@RunWith(AppRunner::class)
class AppStart {
    @Test
    fun start() {
        StandInBluetooth.install(
            PumpStandIn("D0:00:00:00:01:01", "A1B2C3", 200f),
            G7StandIn("D0:00:00:00:01:02", "G7A001", System.currentTimeMillis()),
            AidexXStandIn("D0:00:00:00:01:03", "AX12345678", System.currentTimeMillis()),
            MeterStandIn("D0:00:00:00:01:04", "M0042"),
        )
        val driver = AppDriver()
        driver.launch()
        println("[start] cloud stand-in at ${AppHost.cloud.url()}; stand-in devices: pump A1B2C3, G7 G7A001, AiDEX X AX12345678, meter M0042")
        print(driver.screen())
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            val words = line.split(Regex("\\s+"), 3)
            try {
                when (words[0]) {
                    "tap" -> driver.tap(words[1])
                    "type" -> driver.type(words[1], words.getOrElse(2) { "" })
                    "back" -> driver.back()
                    "wait" -> driver.wait(words[1].toDouble())
                    "print" -> print(driver.screen())
                    "quit" -> return
                    else -> println("[start] commands: tap <id>, type <id> <text>, back, wait <s>, print, quit")
                }
            } catch (e: Exception) {
                println("[start] $line: $e")
            }
        }
    }
}
