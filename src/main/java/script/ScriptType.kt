package script

/** Kind of an output's locking script; UNKNOWN until the script is parsed. */
enum class ScriptType {
    UNKNOWN
}
