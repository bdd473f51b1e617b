/*
 * Splits trimmed text on runs of whitespace; joinWithSpaces rejoins the words with single spaces.
 */
package util

fun String.toWordList(): List<String> = trim().split(Regex("\\s+"))

fun List<String>.joinWithSpaces(): String = joinToString(" ")
