/*
 * Serves the webhook routes from the in-memory Store: each handler reads or changes rows there and
 * shapes them into {"data", "meta"} answers, either one object through single or a page through
 * page, whose meta.total counts all rows before limit and offset cut them. profileData and
 * epustakaData count members, followers and copies by scanning Store tables on each call, and
 * judge followed, has_join and member_status against the signed-in user in c.user. jsonFilter
 * turns a webhook filter into the where object that matches reads: it drops any alias before the
 * dot and puts an underscore before operators that lack one.
 */
package backend

// Stand-in for the backend's webhook/* endpoints (plain {"data", "meta"} answers, meta.total on
// lists) that the app's start calls: user session, menu, profile, FCM token, notifications. The
// shape functions here (profileData, epustakaData, page) are shared by the other parts of the
// backend stand-in (BackendServer).

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A page of [rows] by the request's limit and offset, with meta.total counting all rows. */
fun page(c: Call, rows: List<JsonObject>, extraMeta: JsonObject = JsonObject(), shape: (JsonObject) -> JsonObject): Reply {
    val limit = c.qInt("limit", rows.size)
    val offset = c.qInt("offset", 0)
    val meta = obj("total" to rows.size, "limit" to limit, "offset" to offset)
    extraMeta.entrySet().forEach { (k, v) -> meta.add(k, v) }
    return reply(obj("data" to rows.drop(offset).take(limit).map(shape), "meta" to meta))
}

/** One object as {"data", "meta"}. */
fun single(data: JsonObject?, message: String = "Berhasil") = reply(obj("data" to data, "meta" to obj("message" to message)))

/**
 * True when [row] meets a webhook filter, a JSON string such as {"d.name":{"ilike":"%ban%"}}:
 * the table alias before the dot is dropped and the operators are read as GraphQL's (_ilike, ...).
 */
fun jsonFilter(row: JsonObject, filter: String?): Boolean {
    val parsed = filter?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: return true
    val where = JsonObject()
    parsed.entrySet().forEach { (field, cond) ->
        where.add(field.substringAfterLast('.'), if (!cond.isJsonObject) obj("_eq" to cond) else JsonObject().apply {
            cond.asJsonObject.entrySet().forEach { (op, arg) -> add(if (op.startsWith("_")) op else "_$op", arg) }
        })
    }
    return matches(row, where)
}

fun newestFirst(rows: List<JsonObject>) = rows.sortedByDescending { it.s("created_at") }

/** An e-library as EpustakaModel.Data reads it, seen by the signed-in user. */
fun epustakaData(c: Call, e: JsonObject): JsonObject {
    val id = e.s("id")
    val members = c.store.find("memberships") { it.s("epustaka_id") == id }
    val mine = members.firstOrNull { it.s("user_id") == c.user?.s("id") }
    val copies = c.store.find("epustaka_books") { it.s("epustaka_id") == id }
    val books = copies.mapNotNull { c.store.byId("books", it.s("book_id")) }
    return obj(
        "id" to id, "epustaka_name" to e.s("epustaka_name"), "epustaka_logo" to c.url(e.s("epustaka_logo")),
        "epustaka_about" to e.s("epustaka_about"), "epustaka_category" to e.s("epustaka_category"),
        "epustaka_phone" to e.s("epustaka_phone"), "epustaka_isprivate" to e.bool("epustaka_isprivate"),
        "has_join" to (mine != null), "member_status" to mine?.int("status_membership"),
        "member_count" to members.count { it.int("status_membership") == 1 },
        "collection_count" to copies.size, "collection_category_count" to books.map { it.s("category_id") }.distinct().size,
        "drm_count" to books.count { it.bool("using_drm") }, "copy_count" to copies.sumOf { it.int("total_qty") },
        "all_qty" to copies.sumOf { it.int("total_qty") }, "total_qty" to copies.sumOf { it.int("total_qty") },
        "available_qty" to copies.sumOf { it.int("available_qty") }, "epustaka_catalog_id" to null,
        "created_by" to e.s("created_by"), "share_url" to "${c.baseUrl}epustaka/$id", "is_selection" to false
    )
}

/** A user as ProfileModel.Data reads it, seen by the signed-in user (followed, follow_id). */
fun profileData(c: Call, user: JsonObject): JsonObject {
    val id = user.s("id")
    val myFollow = c.store.first("user_followers") { it.s("user_id") == id && it.s("follower_id") == c.user?.s("id") }
    val school = c.store.byId("schools", user.s("school_id"))
    val grade = c.store.byId("grades", user.s("grade_id"))
    val role = c.store.first("roles") { it.int("role_code") == user.int("role_code") }
    val epustakas = c.store.find("epustakas") { e ->
        e.s("created_by") == id || c.store.first("memberships") {
            it.s("epustaka_id") == e.s("id") && it.s("user_id") == id && it.int("status_membership") == 1
        } != null
    }
    return obj(
        "id" to id, "name" to user.s("name"), "email" to user.s("email"), "phone" to user.s("phone"),
        "address" to user.s("address"), "bio" to user.s("bio"), "gender" to user.s("gender"),
        "avatar_url" to c.url(user.s("avatar_url")), "nik" to user.s("nik"), "nisn" to user.s("nisn"),
        "district_name" to c.store.byId("districts", user.s("district_id"))?.s("name"),
        "followed" to (myFollow != null), "follow_id" to myFollow?.s("id"),
        "follower" to c.store.find("user_followers") { it.s("user_id") == id }.size,
        "following" to c.store.find("user_followers") { it.s("follower_id") == id }.size,
        "grade_level" to user.int("grade_level"), "school_category" to user.s("school_category"),
        "role_code" to user.int("role_code"), "grade_name" to grade?.s("grade_name"),
        "school_name" to school?.s("school_name"), "logo_url" to c.url(school?.s("logo_url")),
        "grade" to grade?.let { obj("id" to it.s("id"), "grade_name" to it.s("grade_name")) },
        "role" to obj("role_code" to user.int("role_code"), "role_name" to role?.s("role_name")),
        "school" to school?.let {
            obj(
                "id" to it.s("id"), "school_name" to it.s("school_name"), "logo_url" to c.url(it.s("logo_url")),
                "is_default" to it.bool("is_default"), "school_category" to it.s("school_category")
            )
        },
        "epustaka" to epustakas.map { epustakaData(c, it) }
    )
}

fun Routes.webhookRoutes() {
    post("webhook/user-session") { c ->
        val session = c.store.insert("sessions", obj("user_id" to c.me().s("id"), "platform_info" to c.json.s("platform_info")))
        single(session)
    }

    patch("webhook/fcm-token") { c ->
        val token = c.json.s("fcm_token") ?: return@patch fail(400, "fcm_token wajib diisi")
        val user = c.store.update(c.me()) { u ->
            if (u.getAsJsonArray("fcm_tokens").none { it.asString == token }) u.getAsJsonArray("fcm_tokens").add(token)
        }
        single(obj("id" to user.s("id"), "fcm_tokens" to user.get("fcm_tokens")))
    }

    // The menus of the user's role; the menus for no role in particular when the role has none.
    get("webhook/menu") { c ->
        val all = c.store.rows("menus").sortedBy { it.int("menu_index") }
        val mine = all.filter { m -> m.getAsJsonArray("role_codes").any { it.asInt == c.me().int("role_code") } }
        val menus = mine.ifEmpty { all.filter { it.getAsJsonArray("role_codes").isEmpty } }
        reply(obj("is_default" to mine.isEmpty(), "menu" to menus.map { m ->
            obj(
                "android_menu" to m.get("android_menu"), "dashboard_menu" to m.s("dashboard_menu"),
                "menu_index" to m.int("menu_index"), "menu_name" to m.s("menu_name"), "sub_menu" to m.get("sub_menu")
            )
        }))
    }

    get("webhook/profile") { c ->
        val user = c.q("user_id")?.takeIf { it.isNotEmpty() }?.let { c.store.byId("users", it) ?: return@get fail(404, "Pengguna tidak ditemukan") }
        single(profileData(c, user ?: c.me()))
    }

    get("webhook/notifications") { c ->
        val mine = newestFirst(c.store.find("notifications") { it.s("recipient_id") == c.me().s("id") })
        page(c, mine, obj("unread_count" to mine.count { !it.bool("is_read") })) { n ->
            val sender = c.store.byId("users", n.s("sender_id")) ?: c.store.byId("epustakas", n.s("sender_id"))
                ?: c.store.byId("schools", n.s("sender_id"))
            obj(
                "id" to n.s("id"), "title" to n.s("title"), "message" to n.s("message"), "is_read" to n.bool("is_read"),
                "object_id" to n.s("object_id"), "object_type" to n.s("object_type"), "sender_type" to n.s("sender_type"),
                "sender" to sender?.let {
                    obj(
                        "id" to it.s("id"), "name" to (it.s("name") ?: it.s("epustaka_name") ?: it.s("school_name")),
                        "avatar_url" to c.url(it.s("avatar_url")), "logo_url" to c.url(it.s("epustaka_logo") ?: it.s("logo_url"))
                    )
                },
                "created_at" to apiTime(n.s("created_at")), "updated_at" to apiTime(n.s("updated_at"))
            )
        }
    }

    get("webhook/district-list", auth = false) { c ->
        val field = c.q("sort")?.substringAfterLast('.') ?: "name"
        val rows = c.store.find("districts") { jsonFilter(it, c.q("filter")) }.sortedBy { it.s(field) }
        page(c, rows) { d ->
            val regency = c.store.byId("regencies", d.s("regency_id"))
            obj(
                "id" to d.s("id"), "code" to d.s("code"), "name" to d.s("name"), "regency_name" to regency?.s("name"),
                "province_name" to c.store.byId("provinces", regency?.s("province_id"))?.s("name")
            )
        }
    }

    // Marks one of the user's notifications read.
    patch("webhook/notification") { c ->
        val n = c.store.byId("notifications", c.json.s("notification_id"))
            ?.takeIf { it.s("recipient_id") == c.me().s("id") } ?: return@patch fail(404, "Notifikasi tidak ditemukan")
        single(c.store.update(n) { it.addProperty("is_read", true) })
    }
}
