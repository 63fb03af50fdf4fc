package backend

// Stand-in for the backend's account service (services/auth, services/auth/account,
// services/emailverification, services/me, webhook/dls-login-switch): JSON:API answers, login by
// stored password or by a linked social id, tokens issued by the Store. Part of the backend
// stand-in (BackendServer).

import com.google.gson.JsonObject

/** A JSON:API document with one resource. */
fun jsonApi(c: Call, type: String, id: String?, attributes: JsonObject, path: String) = reply(
    obj(
        "data" to obj("id" to id, "type" to type, "attributes" to attributes, "links" to obj("self" to "${c.baseUrl}$path/$id")),
        "links" to obj("self" to c.baseUrl + path)
    )
)

/** Login answer for [user]: fresh tokens, the user's id as the resource id. */
private fun loggedIn(c: Call, user: JsonObject, provider: String, type: String): Reply {
    val (access, refresh) = c.store.issueTokens(user.s("id")!!)
    return jsonApi(
        c, type, user.s("id"),
        obj(
            "accessToken" to access, "refreshToken" to refresh, "email" to user.s("email"),
            "provider" to provider, "verified" to user.bool("verified"), "oauthKey" to null
        ),
        "services/auth"
    )
}

private fun userByEmail(c: Call, email: String?) =
    email?.let { c.store.first("users") { u -> u.s("email").equals(it.trim(), ignoreCase = true) } }

private fun account(user: JsonObject, store: Store) = obj(
    "address" to user.s("address"), "avatar_url" to user.s("avatar_url"), "created_at" to user.s("created_at"),
    "device_id" to user.s("device_id"), "email" to user.s("email"), "fcm_tokens" to user.get("fcm_tokens"),
    "name" to user.s("name"), "phone" to user.s("phone"), "regency" to user.s("regency"),
    "roles" to store.find("roles") { it.int("role_code") == user.int("role_code") }.map { it.s("role_name") },
    "social_ids" to user.get("social_ids"), "updated_at" to user.s("updated_at"), "verified" to user.bool("verified")
)

private fun profileAttributes(c: Call, user: JsonObject) = obj(
    "address" to user.s("address"), "avatar_url" to c.url(user.s("avatar_url")), "bio" to user.s("bio"),
    "email" to user.s("email"), "gender" to user.s("gender"), "name" to user.s("name"), "nik" to user.s("nik"),
    "phone" to user.s("phone"), "regency" to user.s("regency"), "verified" to user.bool("verified")
)

fun Routes.authRoutes() {
    // Login: {"provider", "data": {"email", "password"}}, or a social provider with data.accessToken.
    post("services/auth", auth = false) { c ->
        val provider = c.json.s("provider") ?: "local"
        val data = c.json.objOrNull("data") ?: JsonObject()
        val socialId = data.s("accessToken")
        if (socialId != null) {
            val user = c.store.first("users") { it.objOrNull("social_ids")?.s(provider) == socialId }
            if (user != null) return@post loggedIn(c, user, provider, "LoginOAuth")
            // Not linked yet: the app keeps the key and links it after a password login.
            val key = c.store.insert("oauth_keys", obj("provider" to provider, "social_id" to socialId))
            return@post jsonApi(
                c, "LoginOAuth", socialId,
                obj("accessToken" to null, "refreshToken" to null, "email" to data.s("email"), "provider" to provider, "oauthKey" to key.s("id")),
                "services/auth"
            )
        }
        val user = userByEmail(c, data.s("email"))
        when {
            user == null || user.s("password") != data.s("password") -> fail(400, "Email atau kata sandi salah")
            user.s("deactivated_at") != null -> fail(400, "Akun sudah dinonaktifkan")
            else -> loggedIn(c, user, provider, "Login")
        }
    }

    // Refresh: a stored refresh token gives a new pair; an unknown one is refused with 401.
    patch("services/auth", auth = false) { c ->
        val user = c.store.useRefreshToken(c.json.s("refreshToken"))?.let { c.store.byId("users", it) }
            ?: return@patch fail(401, "Refresh token tidak valid")
        val (access, refresh) = c.store.issueTokens(user.s("id")!!)
        jsonApi(
            c, "RefreshToken", user.s("id"),
            obj("accessToken" to access, "refreshToken" to refresh, "email" to user.s("email"), "verified" to user.bool("verified")),
            "services/auth"
        )
    }

    // Forgot password: records the reset request of a known email; an unknown one is a 400, the
    // one failure that the app explains.
    delete("services/auth", auth = false) { c ->
        val user = userByEmail(c, c.q("email")) ?: return@delete fail(400, "Email tidak terdaftar")
        c.store.insert("password_resets", obj("user_id" to user.s("id"), "email" to user.s("email")))
        reply(obj("meta" to obj("message" to "Tautan atur ulang kata sandi dikirim ke ${user.s("email")}")))
    }

    get("services/auth/account", auth = false) { c ->
        val email = c.q("email").orEmpty()
        val user = userByEmail(c, email)
        jsonApi(
            c, "Account", email,
            obj(
                "email" to email, "registered" to (user != null), "verified" to (user?.bool("verified") ?: false),
                "deactivated_at" to user?.s("deactivated_at"), "created_at" to user?.s("created_at"), "updated_at" to user?.s("updated_at")
            ),
            "services/auth/account"
        )
    }

    // Register: {"provider", "data": {"email", "password", "oauthKey"?, "extras": {"name", "phone", "address", "district_id"}}}.
    post("services/auth/account", auth = false) { c ->
        val data = c.json.objOrNull("data") ?: JsonObject()
        val email = data.s("email")?.trim()
        if (email.isNullOrEmpty() || data.s("password").isNullOrEmpty()) return@post fail(400, "Email dan kata sandi wajib diisi")
        if (userByEmail(c, email) != null) return@post fail(400, "Email sudah terdaftar")
        val extras = data.objOrNull("extras") ?: JsonObject()
        val district = c.store.byId("districts", extras.s("district_id"))
        val school = c.store.first("schools") { it.bool("is_default") }
        val socialIds = obj("google" to null, "facebook" to null, "twitter" to null)
        c.store.byId("oauth_keys", data.s("oauthKey"))?.let { key ->
            socialIds.addProperty(key.s("provider"), key.s("social_id"))
            c.store.delete("oauth_keys", key)
        }
        val user = c.store.insert(
            "users",
            obj(
                "email" to email, "password" to data.s("password"), "name" to extras.s("name"), "phone" to extras.s("phone"),
                "address" to extras.s("address"), "district_id" to district?.s("id"),
                "regency" to c.store.byId("regencies", district?.s("regency_id"))?.s("name"),
                "verified" to true, "deactivated_at" to null, "provider" to (c.json.s("provider") ?: "local"),
                "role_code" to 301, "school_id" to school?.s("id"), "grade_level" to 0,
                "school_category" to school?.s("school_category"), "social_ids" to socialIds, "fcm_tokens" to emptyList<String>()
            )
        )
        jsonApi(c, "Account", user.s("id"), account(user, c.store), "services/auth/account")
    }

    // Login switch between the cloud and a school's DLS: {"token", "token_type", "name", "email", "password"}.
    // The other server's token is not known here, so the user is found by email and gets tokens of this server.
    post("webhook/dls-login-switch", auth = false) { c ->
        val user = userByEmail(c, c.json.s("email")) ?: return@post fail(404, "Email tidak terdaftar")
        val (access, refresh) = c.store.issueTokens(user.s("id")!!)
        reply(obj("data" to obj("id" to user.s("id"), "accessToken" to access, "refreshToken" to refresh)))
    }

    // Resending the verification mail of a known email; the answer is a JSON string.
    post("services/emailverification", auth = false) { c ->
        val user = userByEmail(c, c.json.s("email")) ?: return@post fail(404, "Email tidak terdaftar")
        c.store.insert("email_verifications", obj("user_id" to user.s("id"), "email" to user.s("email")))
        reply(tree("Email verifikasi dikirim ke ${user.s("email")}"))
    }

    // Edit the signed-in account: {"scope": "profile" | "password" | "link", "data": {...}}.
    patch("services/me") { c ->
        val user = c.me()
        val data = c.json.objOrNull("data") ?: JsonObject()
        when (c.json.s("scope")) {
            "password" -> {
                if (user.s("password") != data.s("oldPassword")) return@patch fail(400, "Kata sandi lama salah")
                if (data.s("newPassword").isNullOrEmpty()) return@patch fail(400, "Kata sandi baru wajib diisi")
                c.store.update(user) { it.addProperty("password", data.s("newPassword")) }
            }
            "link" -> {
                val key = c.store.byId("oauth_keys", data.s("oauthKey")) ?: return@patch fail(400, "Kunci tautan tidak valid")
                c.store.update(user) { it.getAsJsonObject("social_ids").addProperty(key.s("provider"), key.s("social_id")) }
                c.store.delete("oauth_keys", key)
            }
            else -> c.store.update(user) { u ->
                data.entrySet().forEach { (field, value) ->
                    if (field == "avatar_file_id") {
                        val upload = c.store.byId("objects", value.asString) ?: return@forEach
                        u.addProperty("avatar_url", upload.s("path"))
                    } else if (field != "password" && field != "email" && field != "id") {
                        u.add(field, value)
                    }
                }
            }
        }
        jsonApi(c, "Profile", user.s("id"), profileAttributes(c, user), "services/me")
    }

    // Logout: the bearer token stops working.
    delete("services/me") { c ->
        c.store.revokeToken(c.bearer!!)
        reply(obj("meta" to obj("message" to "Berhasil keluar")))
    }
}
