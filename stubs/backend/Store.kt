package backend

// Stand-in for the e-library backend's database: one in-memory store of JSON rows, one list per
// table, seeded from stubs/backend/seed.json and the seed-*.json files beside it. What a request changes stays changed while the
// server runs; nothing is written back to the seed file.

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

internal val gson = GsonBuilder().serializeNulls().create()

internal fun tree(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    else -> gson.toJsonTree(v)
}

internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, tree(v)) } }

internal fun arr(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(tree(it)) } }

/** The value at [key] as text, or null when absent or JSON null. */
internal fun JsonObject.s(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}

internal fun JsonObject.int(key: String): Int = get(key)?.takeIf { it.isJsonPrimitive }?.asDouble?.toInt() ?: 0

internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false

internal fun JsonObject.objOrNull(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

internal fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

class Store(seed: JsonObject) {
    private val tables: MutableMap<String, MutableList<JsonObject>> =
        seed.entrySet().associateTo(LinkedHashMap()) { (name, rows) ->
            name to rows.asJsonArray.map { it.asJsonObject }.toMutableList()
        }

    /** Access tokens and refresh tokens handed out at login, each to a user id. */
    private val accessTokens = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()

    /** Bytes of uploaded objects by their path under the server root. */
    private val files = HashMap<String, ByteArray>()

    @Synchronized
    fun rows(table: String): List<JsonObject> = tables[table].orEmpty().toList()

    fun find(table: String, test: (JsonObject) -> Boolean): List<JsonObject> = rows(table).filter(test)

    fun first(table: String, test: (JsonObject) -> Boolean): JsonObject? = rows(table).firstOrNull(test)

    fun byId(table: String, id: String?): JsonObject? = id?.let { first(table) { row -> row.s("id") == it } }

    /** Adds a row with a fresh id and timestamps where the row has none. */
    @Synchronized
    fun insert(table: String, row: JsonObject): JsonObject {
        if (row.s("id") == null) row.addProperty("id", UUID.randomUUID().toString())
        if (!row.has("created_at")) row.addProperty("created_at", now())
        if (!row.has("updated_at")) row.addProperty("updated_at", row.s("created_at"))
        tables.getOrPut(table) { mutableListOf() }.add(row)
        return row
    }

    /** Runs [change] on the stored row under the store's lock and stamps updated_at. */
    @Synchronized
    fun update(row: JsonObject, change: (JsonObject) -> Unit): JsonObject {
        change(row)
        row.addProperty("updated_at", now())
        return row
    }

    @Synchronized
    fun delete(table: String, row: JsonObject) = tables[table]?.remove(row) ?: false

    @Synchronized
    fun issueTokens(userId: String): Pair<String, String> {
        val access = "at-" + UUID.randomUUID().toString().replace("-", "")
        val refresh = "rt-" + UUID.randomUUID().toString().replace("-", "")
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return access to refresh
    }

    /** A refresh token is used up by a refresh: the answer carries a new one. */
    @Synchronized
    fun useRefreshToken(refresh: String?): String? = refresh?.let { refreshTokens.remove(it) }

    @Synchronized
    fun userOfToken(access: String?): JsonObject? = access?.let { accessTokens[it] }?.let { byId("users", it) }

    @Synchronized
    fun revokeToken(access: String) = accessTokens.remove(access)

    @Synchronized
    fun putFile(path: String, bytes: ByteArray) { files[path] = bytes }

    @Synchronized
    fun file(path: String): ByteArray? = files[path]

    companion object {
        /** Loads [seed] and the seed-*.json files beside it; a table named in several files gets all their rows. */
        fun load(seed: File) = Store(JsonObject().apply {
            val parts = listOf(seed) + (seed.parentFile?.listFiles { f -> f.name.matches(Regex("seed-.+\\.json")) }?.sorted() ?: emptyList())
            parts.forEach { f ->
                JsonParser.parseString(f.readText()).asJsonObject.entrySet().forEach { (name, rows) ->
                    if (has(name)) getAsJsonArray(name).addAll(rows.asJsonArray) else add(name, rows)
                }
            }
        })
    }
}
