package backend

// Stand-in for the backend's tables/* REST service: JSON:API lists with page[limit],
// page[offset] and an OData-like filter ("regency_id eq '3273' and status eq 0"), and the drop of
// an e-library's member (tables/memberships_mccp). Part of the
// backend stand-in (BackendServer).

import com.google.gson.JsonObject

/** True when [row] meets every "field eq value" term of [filter]; a blank filter meets all rows. */
fun odata(row: JsonObject, filter: String?): Boolean = filter.isNullOrBlank() ||
    filter.split(Regex("\\s+and\\s+", RegexOption.IGNORE_CASE)).all { term ->
        val m = Regex("^\\s*([\\w.]+)\\s+(eq|ne)\\s+'?(.*?)'?\\s*$").find(term) ?: return@all true
        val (field, op, value) = m.destructured
        val stored = row.s(field.substringAfterLast('.'))
        val same = stored == value || stored?.toDoubleOrNull()?.let { it == value.toDoubleOrNull() } == true
        if (op == "eq") same else !same
    }

/** A JSON:API list of [rows] of [type]; every stored field but id is an attribute. */
fun jsonApiList(c: Call, type: String, path: String, rows: List<JsonObject>, urlFields: Set<String> = emptySet()): Reply {
    val limit = c.qInt("page[limit]", rows.size)
    val offset = c.qInt("page[offset]", 0)
    val data = rows.drop(offset).take(limit).map { row ->
        val attributes = JsonObject()
        row.entrySet().filter { it.key != "id" }.forEach { (k, v) ->
            attributes.add(k, if (k in urlFields) tree(c.url(row.s(k))) else v)
        }
        obj("id" to row.s("id"), "type" to type, "attributes" to attributes, "links" to obj("self" to "${c.baseUrl}$path/${row.s("id")}"))
    }
    return reply(obj("data" to data, "links" to obj("self" to c.baseUrl + path), "meta" to obj("total" to rows.size, "limit" to limit, "offset" to offset)))
}

fun Routes.tableRoutes() {
    get("tables/provinces") { c -> jsonApiList(c, "provinces", "tables/provinces", c.store.rows("provinces")) }

    get("tables/provinces/{id}/regencies") { c ->
        jsonApiList(c, "regencies", "tables/regencies", c.store.find("regencies") { it.s("province_id") == c.params[0] })
    }

    get("tables/roles") { c -> jsonApiList(c, "roles", "tables/roles", c.store.rows("roles").sortedBy { it.int("role_code") }) }

    get("tables/schools") { c ->
        jsonApiList(c, "schools", "tables/schools", c.store.find("schools") { odata(it, c.q("filter")) }, setOf("avatar_url", "logo_url"))
    }

    // An e-library's admin (created_by) drops a member, or a member leaves: 204 as JSON:API deletes answer.
    delete("tables/memberships_mccp/{id}") { c ->
        val m = c.store.byId("memberships", c.params[0]) ?: return@delete fail(404, "Keanggotaan tidak ditemukan")
        val admin = c.store.byId("epustakas", m.s("epustaka_id"))?.s("created_by")
        if (c.me().s("id") !in setOf(admin, m.s("user_id"))) return@delete fail(403, "Hanya pengelola ePustaka yang boleh mengeluarkan anggota")
        c.store.delete("memberships", m)
        Reply(204, ByteArray(0))
    }
}
