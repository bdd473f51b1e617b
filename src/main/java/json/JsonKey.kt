package json

/** JSON key of a model field; the models read through Gson, so this is Gson's field-name annotation. */
typealias JsonKey = com.google.gson.annotations.SerializedName
