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
 * `tap <view>`, `type <view> <text>`, `hold <view> <seconds>`, `pick <view> <value>`, `touch <view> <x> <y>`,
 * `drag <view> <x1> <y1> <x2> <y2>`, `open <n>`, `back`, `wait <seconds>`, `print`, `restart`, `quit`, and
 * what happens outside the app: `expire`, `push [<key>=<value> ...] <text>`, `measure <mg/dL>`, `screen off|on`,
 * `battery <percent> [charging]`, `sensor g7|aidexx <sn> <minutes since its start>`
 * (README: the start).
 */
@RunWith(AppRunner::class)
class AppStart {
    @Test
    fun start() {
        val meter = MeterStandIn("D0:00:00:00:01:04", "M00042")
        var sensors = 0
        StandInBluetooth.install(
            PumpStandIn("D0:00:00:00:01:01", "A1B2C3", 200f),
            G7StandIn("D0:00:00:00:01:02", "G7A001", System.currentTimeMillis()),
            AidexXStandIn("D0:00:00:00:01:03", "AX12345678", System.currentTimeMillis()),
            meter,
        )
        var driver = AppDriver()
        driver.launch()
        println("[start] cloud stand-in at ${AppHost.cloud.url()}; stand-in devices: pump A1B2C3, G7 G7A001, AiDEX X AX12345678, meter M00042")
        print(driver.screen() + driver.news())
        while (true) {
            val line = readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            val words = line.split(Regex("\\s+"), 3)
            try {
                when (words[0]) {
                    "tap" -> driver.tap(line.substringAfter(' ').trim())
                    "touch" -> driver.touch(words[1], words[2].substringBefore(' ').toDouble(), words[2].substringAfter(' ').toDouble())
                    "drag" -> line.split(Regex("\\s+")).let { driver.drag(it[1], it[2].toDouble(), it[3].toDouble(), it[4].toDouble(), it[5].toDouble()) }
                    "open" -> driver.open(words[1].toInt())
                    "pick" -> driver.pick(words[1], words[2])
                    "type" -> driver.type(words[1], words.getOrElse(2) { "" })
                    "hold" -> driver.hold(words[1], words[2].toDouble())
                    "back" -> driver.back()
                    "wait" -> driver.wait(words[1].toDouble())
                    "print" -> print(driver.screen() + driver.news())
                    "restart" -> {
                        AppHost.restart()
                        driver = AppDriver().apply { launch() }
                        print(driver.screen() + driver.news())
                    }
                    "expire" -> AppHost.cloud.expireLogins()
                    "push" -> {
                        val (attributes, text) = line.split(' ').drop(1).partition { '=' in it }
                        AppHost.push.sendMessage(AppHost.push.deviceAddresses().last(), text.joinToString(" "),
                            mapOf("title" to "PDA") + attributes.associate { it.substringBefore('=') to it.substringAfter('=') })
                        driver.wait(1.0)
                    }
                    "measure" -> meter.measure(words[1].toInt(), 0)
                    "screen" -> driver.turnScreen(words[1] == "on")
                    "battery" -> driver.battery(words[1].toInt(), words.getOrNull(2) == "charging")
                    "sensor" -> {
                        val mac = "D0:00:00:00:02:%02X".format(++sensors)
                        val started = System.currentTimeMillis() - (words[2].substringAfter(' ').toDouble() * 60000).toLong()
                        val sn = words[2].substringBefore(' ')
                        StandInBluetooth.install(if (words[1] == "g7") G7StandIn(mac, sn, started) else AidexXStandIn(mac, sn, started))
                        println("[start] stand-in ${words[1]} sensor $sn, started ${words[2].substringAfter(' ')} minutes ago")
                    }
                    "quit" -> return
                    else -> println("[start] commands: tap, type, hold, pick, touch, drag, open, back, wait, print, restart, quit, expire, push, measure, screen, battery, sensor (README)")
                }
            } catch (e: Exception) {
                // Where in the app it was thrown, as a user would report it.
                val cause = generateSequence<Throwable>(e) { it.cause }.last()
                println("[start] $line: $cause" + cause.stackTrace.filter { it.className.startsWith("com.zenlator.pda.") &&
                    !it.className.startsWith("com.zenlator.pda.start.") }.take(3).joinToString("") { "\n    at $it" })
            }
        }
    }
}
