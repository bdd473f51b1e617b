/*
 * Checks PasswordValidator through text, isValid, updateError and error: eight characters pass,
 * while sixty-five characters or a leading space fail, and updateError sets error to the given
 * resource id only when the text is non-empty and invalid.
 */
package app.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordValidatorTest {
    @Test
    fun lengthAndEdgeSpacesDecideValidity() {
        val field = PasswordValidator(errorResId = 7)
        field.text = "12345678"
        assertTrue(field.isValid)
        field.text = "a".repeat(65)
        assertFalse(field.isValid)
        field.text = " 12345678"
        assertFalse(field.isValid)
    }

    @Test
    fun errorShowsOnlyForInvalidNonEmptyText() {
        val field = PasswordValidator(errorResId = 7)
        field.text = "short"
        field.updateError()
        assertEquals(7, field.error)
        field.text = ""
        field.updateError()
        assertNull(field.error)
    }
}
