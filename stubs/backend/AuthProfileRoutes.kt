package backend

// Stand-in for the backend's social and school-joining endpoints used by the profile screens:
// following/suggested-friend/teacher lists and the user search (webhook/*), following and
// unfollowing (tables/user_followers), the school join request (webhook/school-join-request) and
// the GraphQL profile update, block, unblock and block count. Part of the backend stand-in
// (BackendServer).

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The users of [ids] that meet the request's filter, sorted by name. */
private fun usersOf(c: Call, ids: List<String?>): List<JsonObject> = ids.mapNotNull { c.store.byId("users", it) }
    .filter { jsonFilter(it, c.q("filter")) }
    .sortedBy { it.s("name") }

fun Routes.authProfileRoutes() {
    get("webhook/following") { c ->
        val rows = usersOf(c, c.store.find("user_followers") { it.s("follower_id") == c.q("user_id") }.map { it.s("user_id") })
        page(c, rows) { profileData(c, it) }
    }

    // Users the signed-in user does not follow yet.
    get("webhook/suggested-friends") { c ->
        val me = c.me().s("id")
        val followed = c.store.find("user_followers") { it.s("follower_id") == me }.map { it.s("user_id") }.toSet()
        page(c, usersOf(c, c.store.rows("users").map { it.s("id") }.filter { it != me && it !in followed })) { profileData(c, it) }
    }

    // The teachers (role 304) of a school, with whether the signed-in user follows each.
    get("webhook/teacher-list") { c ->
            val rows = usersOf(c, c.store.find("users") { it.int("role_code") == 304 && it.s("school_id") == c.q("school_id") }.map { it.s("id") })
        page(c, rows) { u ->
            val follow = c.store.first("user_followers") { it.s("user_id") == u.s("id") && it.s("follower_id") == c.me().s("id") }
            obj(
                "id" to u.s("id"), "name" to u.s("name"), "avatar_url" to c.url(u.s("avatar_url")),
                "followed" to (follow != null), "follow_id" to follow?.s("id"),
                "subject" to listOfNotNull(u.s("subject")?.let { obj("id" to null, "subject_name" to it) })
            )
        }
    }

    // Users whose name holds q, by name.
    get("webhook/search-user") { c ->
        val words = c.q("q").orEmpty().trim()
        page(c, usersOf(c, c.store.find("users") { it.s("name").orEmpty().contains(words, true) }.map { it.s("id") })) { profileData(c, it) }
    }

    // {"data": {"type": "user_followers", "attributes": {"user_id", "follower_id"}}}
    post("tables/user_followers") { c ->
        val attributes = c.json.objOrNull("data")?.objOrNull("attributes") ?: JsonObject()
        val user = c.store.byId("users", attributes.s("user_id")) ?: return@post fail(404, "Pengguna tidak ditemukan")
        if (attributes.s("follower_id") != c.me().s("id")) return@post fail(403, "Hanya boleh mengikuti atas nama sendiri")
        val row = c.store.first("user_followers") { it.s("user_id") == user.s("id") && it.s("follower_id") == c.me().s("id") }
            ?: c.store.insert("user_followers", obj("user_id" to user.s("id"), "follower_id" to c.me().s("id")))
        jsonApi(c, "user_followers", row.s("id"), obj("user_id" to row.s("user_id"), "follower_id" to row.s("follower_id")), "tables/user_followers")
    }

    delete("tables/user_followers/{id}") { c ->
        val row = c.store.byId("user_followers", c.params[0])?.takeIf { it.s("follower_id") == c.me().s("id") }
            ?: return@delete fail(404, "Data tidak ditemukan")
        c.store.delete("user_followers", row)
        reply(obj("meta" to obj("message" to "Berhasil berhenti mengikuti")))
    }

    // A request to join a school, waiting for the school's approval.
    post("webhook/school-join-request") { c ->
        val school = c.store.byId("schools", c.json.s("school_id")) ?: return@post fail(400, "Sekolah tidak ditemukan")
        val role = c.store.byId("roles", c.json.s("role_id")) ?: return@post fail(400, "Peran tidak ditemukan")
        c.store.insert("school_join_requests", c.json.deepCopy().apply {
            addProperty("user_id", c.me().s("id"))
            addProperty("status", "PENDING")
        })
        single(obj("message" to "Permintaan bergabung ke ${school.s("school_name")} terkirim"))
    }

    graph("UpdateUsersProfile") { c, vars ->
        val ids = vars.get("ids")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        val input = vars.objOrNull("input") ?: JsonObject()
        val users = ids.mapNotNull { c.store.byId("users", it.asString) }.map { u ->
            c.store.update(u) { row -> input.entrySet().forEach { (k, v) -> row.add(k, v) } }
        }
        obj("updateUsersById" to users.map {
            typed("Users", it, "id", "name", "gender", "province_id", "regency_id", "grade_level", "school_category", "nisn", "nik")
        })
    }

    graph("GetUserHasBlocked") { c, vars ->
        obj("total" to obj("__typename" to "UserBlocksListResult", "count" to c.store.find("user_blocks") { matches(it, vars.objOrNull("where")) }.size))
    }

    // The bearer blocks the input's users (once each); GetUserHasBlocked counts these rows.
    graph("CreateBlockUser") { c, vars ->
        val me = c.me().s("id")
        val rows = vars.getAsJsonArray("input").map { it.asJsonObject.s("user_id") }.map { user ->
            c.store.first("user_blocks") { it.s("blocker_id") == me && it.s("user_id") == user }
                ?: c.store.insert("user_blocks", obj("user_id" to user, "blocker_id" to me))
        }
        obj("createUserBlocks" to rows.map { typed("UserBlocks", it, "id") })
    }

    // The bearer's blocks that meet where go; the answer tells how many.
    graph("DeleteBlockUser") { c, vars ->
        val rows = c.store.find("user_blocks") { it.s("blocker_id") == c.me().s("id") && matches(it, vars.objOrNull("where")) }
        rows.forEach { c.store.delete("user_blocks", it) }
        obj("deleteUserBlocksByFilter" to rows.size.toString())
    }
}
