/*
 * Checks URIUtils.checkURI: patterns match case-insensitively, while a non-matching path, a null
 * URI or a call with no patterns gives false.
 */
package io.github.lornenor.web.common.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class URIUtilsTest {

    @Test
    void matchesIgnoringCaseAndRejectsMissingInput() {
        assertTrue(URIUtils.checkURI("/API/Items/7", "/api/**"));
        assertFalse(URIUtils.checkURI("/other/7", "/api/**"));
        assertFalse(URIUtils.checkURI(null, "/api/**"));
        assertFalse(URIUtils.checkURI("/api/items"));
    }
}
