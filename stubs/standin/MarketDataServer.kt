// Stand-in for the market-data API behind the app's CryptoApi (a CoinMarketCap-style proxy): listings, coin info and
// logos, price-performance stats, historical quotes, OHLCV and price conversion. Every answer is computed from
// market-data.json (each coin's prices at a few points back from now, a line between them) and the request: limits,
// currencies to convert into, time ranges and intervals.
package standin

import com.google.gson.JsonElement
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import javax.imageio.ImageIO

/**
 * Answers GET requests with values computed from market-data.json, whose history_hours run from
 * most hours back to fewest, each paired with a coin's US-dollar price. usd() draws a line between
 * the two points around a time and keeps the end values outside them: with hours [24, 0] and
 * prices [80, 100], six hours back gives 80 + 18/24 × 20 = 95. Other currencies multiply by units
 * per dollar at that time, and a coin used as a currency uses one over its price. Windows take
 * open, close, high and low only from their ends and the data points inside them.
 */
class MarketDataServer : LocalServer() {
    private class Coin(
        val id: Int, val name: String, val symbol: String, val slug: String, val color: String, val date_added: String,
        val circulating_supply: Double, val total_supply: Double, val max_supply: Double?, val num_market_pairs: Int,
        val volume_24h: Double, val volume_change_24h: Double, val tags: List<String>, val platform: JsonElement,
        val history: List<Double>,
    )

    private class Fiat(val id: Int, val symbol: String, val per_usd: Double)
    private class Data(val history_hours: List<Long>, val fiat: List<Fiat>, val coins: List<Coin>)

    /** A currency to quote in: the key its quote goes under and its units per US dollar at a time. */
    private class Currency(val key: String, val perUsd: (Long) -> Double)

    /** A price line over a window, as (time, price) points oldest first; its extremes lie among them. */
    private class Window(val points: List<Pair<Long, Double>>) {
        val open = points.first(); val close = points.last()
        val high = points.maxBy { it.second }; val low = points.minBy { it.second }
    }

    private val data = gson.fromJson(resource("market-data.json"), Data::class.java)

    override fun answer(call: Call): Reply {
        if (call.method != "GET") throw HttpError(405, "Only GET is served")
        val now = System.currentTimeMillis() / 1000
        return when (call.path) {
            "cryptocurrency/listings/latest" -> listings(call, now)
            "cryptocurrency/info" -> ok(coinsOf(call).associate { (key, c) -> key to info(c) })
            "cryptocurrency/price-performance-stats/latest" -> performance(call, now)
            "cryptocurrency/quotes/historical" -> historical(call, now)
            "cryptocurrency/ohlcv/historical" -> ohlcv(call, now)
            "tools/price-conversion" -> conversion(call, now)
            else -> if (call.path.startsWith("static/img/coins/64x64/")) logo(call.path.substringAfterLast('/'))
            else throw HttpError(404, "No endpoint ${call.path}")
        }
    }

    override fun errorBody(code: Int, message: String) = mapOf("status" to status(code, message))

    private fun status(code: Int, message: String) = mapOf(
        "timestamp" to Instant.now().toString(), "error_code" to code, "error_message" to message,
        "elapsed" to 0, "credit_count" to if (code == 0) 1 else 0,
    )

    private fun ok(data: Any) = Reply(mapOf("status" to status(0, ""), "data" to data))

    private fun iso(t: Long) = Instant.ofEpochSecond(t).toString()

    /** The US-dollar price of a coin at time t: a line between the prices the data file gives for hours back from now. */
    private fun usd(c: Coin, t: Long, now: Long): Double {
        val hoursAgo = (now - t) / 3600.0
        val i = data.history_hours.indexOfFirst { it <= hoursAgo }
        if (i <= 0) return c.history[if (i == 0) 0 else c.history.lastIndex]
        val (h0, h1) = data.history_hours[i - 1] to data.history_hours[i]
        return c.history[i - 1] + (h0 - hoursAgo) / (h0 - h1) * (c.history[i] - c.history[i - 1])
    }

    private fun cap(c: Coin, now: Long) = usd(c, now, now) * c.circulating_supply

    private fun window(c: Coin, cur: Currency, from: Long, to: Long, now: Long) = Window(
        (listOf(from, to) + data.history_hours.map { now - it * 3600 }.filter { it > from && it < to }).sorted()
            .map { it to usd(c, it, now) * cur.perUsd(it) }
    )

    /** The coins named by the id, symbol or slug parameter (comma lists), each under the key it was asked by. */
    private fun coinsOf(call: Call): List<Pair<String, Coin>> {
        val (name, keys) = listOf("id", "symbol", "slug").firstNotNullOfOrNull { n -> call.param(n)?.let { n to it.split(",") } }
            ?: throw HttpError(400, "\"id\", \"symbol\" or \"slug\" is required")
        return keys.map { key ->
            key to (data.coins.firstOrNull { c ->
                key.equals(when (name) { "id" -> c.id.toString(); "symbol" -> c.symbol; else -> c.slug }, ignoreCase = true)
            } ?: throw HttpError(400, "Invalid value for \"$name\": \"$key\""))
        }
    }

    /** The currencies of the convert_id or convert parameter (comma lists; US dollars when neither is given). */
    private fun currencies(call: Call, now: Long): List<Currency> {
        val byId = call.param("convert_id") != null
        return (call.param("convert_id") ?: call.param("convert") ?: "USD").split(",").map { key ->
            val fiat = data.fiat.firstOrNull { key.equals(if (byId) it.id.toString() else it.symbol, ignoreCase = true) }
            val coin = data.coins.firstOrNull { key.equals(if (byId) it.id.toString() else it.symbol, ignoreCase = true) }
            when {
                fiat != null -> Currency(if (byId) key else fiat.symbol) { fiat.per_usd }
                coin != null -> Currency(if (byId) key else coin.symbol) { t -> 1 / usd(coin, t, now) }
                else -> throw HttpError(400, "Invalid value for \"${if (byId) "convert_id" else "convert"}\": \"$key\"")
            }
        }
    }

    private fun Call.int(name: String, default: Int, range: IntRange): Int {
        val value = param(name) ?: return default
        return value.toIntOrNull()?.takeIf { it in range } ?: throw HttpError(400, "Invalid value for \"$name\": \"$value\"")
    }

    /** Seconds in an interval or period such as 5m, 4h, 7d, hourly or daily. */
    private fun seconds(value: String, name: String): Long =
        mapOf("hourly" to 3600L, "daily" to 86400L, "weekly" to 604800L, "monthly" to 2592000L, "yearly" to 31536000L)[value]
            ?: Regex("(\\d+)([mhd])").matchEntire(value)?.destructured?.let { (n, unit) ->
                n.toLong() * mapOf("m" to 60L, "h" to 3600L, "d" to 86400L).getValue(unit)
            }?.takeIf { it > 0 } ?: throw HttpError(400, "Invalid value for \"$name\": \"$value\"")

    /** A time given as Unix seconds or milliseconds, an ISO 8601 instant or a date. */
    private fun time(value: String): Long =
        value.toLongOrNull()?.let { if (it > 100_000_000_000L) it / 1000 else it }
            ?: runCatching { Instant.parse(value).epochSecond }.getOrNull()
            ?: runCatching { LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toEpochSecond() }.getOrNull()
            ?: throw HttpError(400, "Invalid time: \"$value\"")

    private fun listings(call: Call, now: Long): Reply {
        val start = call.int("start", 1, 1..Int.MAX_VALUE)
        val limit = call.int("limit", 100, 1..5000)
        val currencies = currencies(call, now)
        val ranked = data.coins.sortedByDescending { cap(it, now) }
        val total = ranked.sumOf { cap(it, now) }
        return ok(ranked.withIndex().drop(start - 1).take(limit).map { (i, c) ->
            mapOf(
                "id" to c.id, "name" to c.name, "symbol" to c.symbol, "slug" to c.slug, "cmc_rank" to i + 1,
                "num_market_pairs" to c.num_market_pairs, "circulating_supply" to c.circulating_supply,
                "total_supply" to c.total_supply, "max_supply" to c.max_supply, "date_added" to c.date_added,
                "tags" to c.tags, "platform" to c.platform, "last_updated" to iso(now),
                "self_reported_circulating_supply" to null, "self_reported_market_cap" to null,
                "quote" to currencies.associate { cur ->
                    val price = usd(c, now, now) * cur.perUsd(now)
                    fun change(hours: Long) = (now - hours * 3600).let { then -> (price / (usd(c, then, now) * cur.perUsd(then)) - 1) * 100 }
                    cur.key to mapOf(
                        "price" to price, "volume_24h" to c.volume_24h * cur.perUsd(now),
                        "volume_change_24h" to c.volume_change_24h, "percent_change_1h" to change(1),
                        "percent_change_24h" to change(24), "percent_change_7d" to change(168),
                        "market_cap" to price * c.circulating_supply, "market_cap_dominance" to cap(c, now) / total * 100,
                        "fully_diluted_market_cap" to price * (c.max_supply ?: c.total_supply), "last_updated" to iso(now),
                    )
                },
            )
        })
    }

    private fun info(c: Coin) = mapOf(
        "id" to c.id, "name" to c.name, "symbol" to c.symbol, "slug" to c.slug,
        "category" to if (c.platform.isJsonObject) "token" else "coin", "logo" to "${baseUrl}static/img/coins/64x64/${c.id}.png",
        "date_added" to c.date_added, "tags" to c.tags, "platform" to c.platform,
    )

    private fun logo(file: String): Reply {
        val c = data.coins.firstOrNull { "${it.id}.png" == file } ?: throw HttpError(404, "No logo $file")
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { color = java.awt.Color.decode(c.color); fillOval(0, 0, 64, 64); dispose() }
        return Reply(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun performance(call: Call, now: Long): Reply {
        val periods = (call.param("time_period") ?: "all_time").split(",")
        val currencies = currencies(call, now)
        return ok(coinsOf(call).associate { (key, c) ->
            key to listOf(mapOf(
                "id" to c.id, "name" to c.name, "symbol" to c.symbol, "slug" to c.slug, "last_updated" to iso(now),
                "periods" to periods.associateWith { period ->
                    val from = now - if (period == "all_time") data.history_hours.first() * 3600 else seconds(period, "time_period")
                    val windows = currencies.map { it to window(c, it, from, now, now) }
                    val first = windows.first().second
                    mapOf(
                        "open_timestamp" to iso(first.open.first), "high_timestamp" to iso(first.high.first),
                        "low_timestamp" to iso(first.low.first), "close_timestamp" to iso(first.close.first),
                        "quote" to windows.associate { (cur, w) ->
                            cur.key to mapOf(
                                "open" to w.open.second, "open_timestamp" to iso(w.open.first),
                                "high" to w.high.second, "high_timestamp" to iso(w.high.first),
                                "low" to w.low.second, "low_timestamp" to iso(w.low.first),
                                "close" to w.close.second, "close_timestamp" to iso(w.close.first),
                                "percent_change" to (w.close.second / w.open.second - 1) * 100,
                                "price_change" to w.close.second - w.open.second,
                            )
                        },
                    )
                },
            ))
        })
    }

    private fun historical(call: Call, now: Long): Reply {
        val step = seconds(call.param("interval") ?: "5m", "interval")
        val count = call.int("count", 10, 1..10000)
        val end = minOf(call.param("time_end")?.let(::time) ?: now, now)
        val start = call.param("time_start")?.let(::time) ?: (end - step * (count - 1))
        val times = generateSequence((start + step - 1).floorDiv(step) * step) { it + step }.takeWhile { it <= end }.take(count).toList()
        val currencies = currencies(call, now)
        return ok(coinsOf(call).associate { (key, c) ->
            key to listOf(mapOf(
                "id" to c.id, "name" to c.name, "symbol" to c.symbol, "is_active" to 1, "is_fiat" to 0,
                "quotes" to times.map { t ->
                    mapOf("timestamp" to iso(t), "quote" to currencies.associate { cur ->
                        val price = usd(c, t, now) * cur.perUsd(t)
                        cur.key to mapOf(
                            "price" to price, "volume_24h" to c.volume_24h * cur.perUsd(t),
                            "market_cap" to price * c.circulating_supply, "circulating_supply" to c.circulating_supply,
                            "total_supply" to c.total_supply, "timestamp" to iso(t),
                        )
                    })
                },
            ))
        })
    }

    private fun ohlcv(call: Call, now: Long): Reply {
        val period = seconds(call.param("time_period") ?: "daily", "time_period")
        val count = call.int("count", 10, 1..10000)
        // Only whole periods that have closed are reported, the newest last.
        val end = minOf(call.param("time_end")?.let(::time) ?: now, now).floorDiv(period) * period
        val currencies = currencies(call, now)
        return ok(coinsOf(call).associate { (key, c) ->
            key to listOf(mapOf(
                "id" to c.id, "name" to c.name, "symbol" to c.symbol,
                "quotes" to (count downTo 1).map { k ->
                    val (open, close) = end - k * period to end - (k - 1) * period
                    val windows = currencies.map { it to window(c, it, open, close, now) }
                    mapOf(
                        "time_open" to iso(open), "time_close" to iso(close),
                        "time_high" to iso(windows.first().second.high.first), "time_low" to iso(windows.first().second.low.first),
                        "quote" to windows.associate { (cur, w) ->
                            cur.key to mapOf(
                                "open" to w.open.second, "high" to w.high.second, "low" to w.low.second, "close" to w.close.second,
                                "volume" to c.volume_24h * cur.perUsd(close) * period / 86400,
                                "market_cap" to w.close.second * c.circulating_supply, "timestamp" to iso(close),
                            )
                        },
                    )
                },
            ))
        })
    }

    private fun conversion(call: Call, now: Long): Reply {
        val amount = call.param("amount")?.toDoubleOrNull() ?: throw HttpError(400, "\"amount\" must be a number")
        val c = coinsOf(call).singleOrNull()?.second ?: throw HttpError(400, "Convert one currency at a time")
        return ok(mapOf(
            "id" to c.id, "symbol" to c.symbol, "name" to c.name, "amount" to amount, "last_updated" to iso(now),
            "quote" to currencies(call, now).associate {
                it.key to mapOf("price" to amount * usd(c, now, now) * it.perUsd(now), "last_updated" to iso(now))
            },
        ))
    }
}
