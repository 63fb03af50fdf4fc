package backend

// Stand-in for the backend's GraphQL endpoint (POST graphql/): each operation is answered by its
// operationName and variables from the Store, with __typename on every object; where-inputs
// ({field: {_eq, _neq, _in, _is_null, _ilike, _gt, ...}}) are applied to the stored rows. Part of
// the backend stand-in (BackendServer).

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** The GraphQL operations by operationName: variables in, the answer's "data" object out. */
val graphOperations = mutableMapOf<String, (Call, JsonObject) -> JsonObject>()

fun graph(name: String, answer: (Call, JsonObject) -> JsonObject) { graphOperations[name] = answer }

private fun norm(e: JsonElement?): String? = e?.takeUnless { it.isJsonNull }?.let {
    val p = it.takeIf { it.isJsonPrimitive }?.asJsonPrimitive ?: return@let it.toString()
    when {
        p.isBoolean -> if (p.asBoolean) "1" else "0"
        p.isNumber -> p.asDouble.toString()
        else -> p.asString.toDoubleOrNull()?.toString() ?: p.asString
    }
}

private fun compare(value: JsonElement?, arg: JsonElement): Int? {
    val a = norm(value) ?: return null
    val b = norm(arg) ?: return null
    return a.toDoubleOrNull()?.let { x -> b.toDoubleOrNull()?.let { x.compareTo(it) } } ?: a.compareTo(b)
}

private fun test(value: JsonElement?, condition: JsonObject): Boolean = condition.entrySet().all { (op, arg) ->
    when (op) {
        "_eq" -> norm(value) == norm(arg)
        "_neq" -> norm(value) != norm(arg)
        "_in" -> arg.asJsonArray.any { norm(value) == norm(it) }
        "_nin" -> arg.asJsonArray.none { norm(value) == norm(it) }
        "_is_null" -> (norm(value) == null) == arg.asBoolean
        "_like", "_ilike" -> norm(value)?.let { v ->
            Regex(arg.asString.split('%').joinToString(".*") { Regex.escape(it) }, RegexOption.IGNORE_CASE).matches(v)
        } ?: false
        "_gt" -> (compare(value, arg) ?: 0) > 0
        "_gte" -> (compare(value, arg) ?: -1) >= 0
        "_lt" -> (compare(value, arg) ?: 0) < 0
        "_lte" -> (compare(value, arg) ?: 1) <= 0
        else -> true
    }
}

/** True when [row] meets [where]; a relation field "x_data" with an id condition tests the row's "x". */
fun matches(row: JsonObject, where: JsonObject?): Boolean = where == null || where.entrySet().all { (field, cond) ->
    when {
        field == "_and" && cond.isJsonArray -> cond.asJsonArray.all { matches(row, it.asJsonObject) }
        field == "_or" && cond.isJsonArray -> cond.asJsonArray.any { matches(row, it.asJsonObject) }
        field == "_not" && cond.isJsonObject -> !matches(row, cond.asJsonObject)
        !cond.isJsonObject -> true
        cond.asJsonObject.keySet().any { it.startsWith("_") } -> test(row.get(field), cond.asJsonObject)
        field.endsWith("_data") -> cond.asJsonObject.objOrNull("id")?.let { test(row.get(field.removeSuffix("_data")), it) } ?: true
        else -> true
    }
}

/** [row] with only [fields] and the GraphQL type name. */
fun typed(typename: String, row: JsonObject, vararg fields: String) =
    obj("__typename" to typename).apply { fields.forEach { add(it, row.get(it) ?: tree(null)) } }

/** A "…List" result: the page of [rows] by the limit and offset variables, with count. */
fun listResult(typename: String, rows: List<JsonObject>, vars: JsonObject, shape: (JsonObject) -> JsonObject): JsonObject {
    val offset = vars.int("offset")
    val limit = vars.get("limit")?.takeIf { it.isJsonPrimitive }?.asInt ?: rows.size
    return obj("__typename" to typename, "count" to rows.size, "data" to rows.drop(offset).take(limit).map(shape))
}

fun Routes.graphQlRoutes() {
    post("graphql") { c ->
        val name = c.json.s("operationName")
        val answer = graphOperations[name]
            ?: return@post reply(obj("data" to null, "errors" to listOf(obj("message" to "Operasi tidak dikenal: $name"))))
        reply(obj("data" to answer(c, c.json.objOrNull("variables") ?: JsonObject())))
    }

    graph("InsertActionLogs") { c, vars ->
        val input = vars.get("input")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        val created = input.map { c.store.insert("action_logs", it.asJsonObject.deepCopy()) }
        obj("createActionLogs" to created.map { typed("ActionLogs", it, "id") })
    }

    graph("allNewsCategory") { c, vars ->
        val rows = c.store.find("news_categories") { matches(it, vars.objOrNull("filter")) }.sortedBy { it.s("category_name") }
        obj("allNewsCategoriesList" to listResult("NewsCategoriesListResult", rows, vars) { typed("NewsCategories", it, "id", "category_name") })
    }

    // The categories that audio and video are filed under, by name; a category with is_active false is left out.
    graph("CategoriesMultimedia") { c, vars ->
        val used = c.store.rows("media").map { it.s("category_id") }.toSet()
        val rows = c.store.find("categories") { it.s("id") in used && it.get("is_active")?.asBoolean != false }.sortedBy { it.s("category_name") }
        obj("allSchoolMultimediaCategoriesList" to listResult("SchoolMultimediaCategoriesListResult", rows, vars) {
            typed("SchoolMultimediaCategories", it, "id", "category_name")
        })
    }

    graph("GetBookmarksList") { c, vars ->
        val rows = c.store.find("bookmarks") { matches(it, vars.objOrNull("where")) }.sortedBy { it.int("page") }
        obj("allBookmarksList" to listResult("BookmarksListResult", rows, vars) {
            typed("Bookmarks", it, "id", "book_id", "user_id", "page", "bookmark_label", "title", "description")
        })
    }

    graph("GetHighlightList") { c, vars ->
        val rows = c.store.find("book_highlights") { matches(it, vars.objOrNull("where")) }.sortedBy { it.int("page") }
        obj("allBookHighlightsList" to listResult("BookHighlightsListResult", rows, vars) {
            typed("BookHighlights", it, "id", "type", "color", "page", "index", "text", "user_note", "hold_x", "hold_y",
                "width", "height", "epub_page_id", "epub_rangy", "epub_uuid", "epub_book_id")
        })
    }

    graph("PassingGradeList") { c, vars ->
        val rows = c.store.rows("passing_grades").sortedByDescending { it.get("score").asDouble }
        obj("allPassingGradesList" to listResult("PassingGradesListResult", rows, vars) {
            typed("PassingGrades", it, "id", "university", "faculty", "study_program", "score")
        })
    }
}
