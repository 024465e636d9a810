/*
 * Builds JSON text by hand from lists, maps, strings, numbers and booleans, and runs a suspend
 * callback only for a non-empty event list.
 */
package ru.telvolin.analytics.sdk

internal suspend fun ArrayList<InternalEvent>.invokeIfNotEmpty(
  sendToWebSiteCallback: suspend (ArrayList<InternalEvent>) -> Unit,
) {
  if (isNotEmpty()) {
    sendToWebSiteCallback.invoke(this)
  }
}

/**
 * If building fails at this level, the value's toString is wrapped in a fallback message instead
 * of JSON, so one bad element does not fail the whole output.
 */
internal fun convertEventsToJson(value: Any?): String = runCatching {
  fromAnyToJson(value)
}.fold(
  onSuccess = { json ->
    json.toString()
  },
  onFailure = { _ ->
    "$value not convert to String"
  },
)

// Nested values go through convertEventsToJson so that each level falls back on its own
private fun fromAnyToJson(value: Any?): String = when (value) {
  is List<*> -> {
    val s = value.joinToString(prefix = "[", postfix = "]") {
      convertEventsToJson(it)
    }
    s
  }
  is Map<*, *> -> {
    value
      .entries
      .joinToString(prefix = "{", postfix = "}") {
        "${it.key.toString().quoted()}:" + convertEventsToJson(it.value)
      }
  }
  is String -> value.quoted()
  is Number, is Boolean -> value.toString()
  else -> value.toString().quoted()
}

// A JSON string: quotes, backslashes and control characters are escaped
private fun String.quoted(): String = buildString {
  append('"')
  for (c in this@quoted) {
    when {
      c == '"' || c == '\\' -> append('\\').append(c)
      c < ' ' -> append("\\u%04x".format(c.code))
      else -> append(c)
    }
  }
  append('"')
}
