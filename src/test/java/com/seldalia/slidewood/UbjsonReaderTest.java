/*
 * Checks UbjsonReader against byte streams built by hand with Bytes. A parsed document is a
 * JsonValue tree: each container holds its first member in child, members are chained through
 * next, and size counts them; object members also carry their key in name. The cases cover scalar
 * markers, strings, nested arrays and the counted typed arrays 'a' and 'A'. Malformed bytes must
 * surface as a SerializationException caused by InvalidDataException, and parse on a failing file
 * must name it, keep the IOException in the cause chain and close the stream.
 */
package com.seldalia.slidewood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class UbjsonReaderTest {
    private final UbjsonReader reader = new UbjsonReader();

    /** Builds UBJSON input byte by byte, big-endian like the reader. */
    private static final class Bytes {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final DataOutputStream out = new DataOutputStream(buffer);

        Bytes marker(char c) throws IOException {
            out.writeByte(c);
            return this;
        }

        /**
         * Only the low 8 bits are written, so 0xFF becomes a single byte.
         */
        Bytes b(int value) throws IOException {
            out.writeByte(value);
            return this;
        }

        Bytes i16(int value) throws IOException {
            out.writeShort(value);
            return this;
        }

        Bytes i32(int value) throws IOException {
            out.writeInt(value);
            return this;
        }

        Bytes f32(float value) throws IOException {
            out.writeFloat(value);
            return this;
        }

        Bytes f64(double value) throws IOException {
            out.writeDouble(value);
            return this;
        }

        /** 's' key or string: one-byte length. */
        Bytes shortString(String s) throws IOException {
            byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
            out.writeByte('s');
            out.writeByte(utf8.length);
            out.write(utf8);
            return this;
        }

        /** 'S' key or string: four-byte length. */
        Bytes longString(String s) throws IOException {
            byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
            out.writeByte('S');
            out.writeInt(utf8.length);
            out.write(utf8);
            return this;
        }

        InputStream stream() {
            return new ByteArrayInputStream(buffer.toByteArray());
        }
    }

    @Test
    public void readsObjectMembersInOrderWithNamesAndLinks() throws IOException {
        // 'I' takes a four-byte int, while 'L' takes eight bytes, here high word 1 and low word 0,
        // giving 1 << 32 = 4294967296; keys may use either string form, as big uses 'S'.
        InputStream in = new Bytes().marker('{')
                .shortString("num").marker('I').i32(-42)
                .longString("big").marker('L').i32(1).i32(0)
                .shortString("s1").longString("h\u00e9llo")
                .shortString("s2").shortString("hi")
                .shortString("t").marker('T')
                .shortString("f").marker('F')
                .shortString("n").marker('Z')
                .marker('}').stream();

        JsonValue root = reader.parseStream(in);

        assertSame(JsonValue.ValueType.object, root.type);
        assertEquals(7, root.size);
        JsonValue num = root.child;
        assertEquals("num", num.name);
        // 'I' is read into a longValue, the same type that 'L' gives.
        assertSame(JsonValue.ValueType.longValue, num.type);
        assertEquals(-42L, num.longValue);
        JsonValue big = num.next;
        assertEquals("big", big.name);
        assertEquals(1L << 32, big.longValue);
        JsonValue s1 = big.next;
        assertEquals("s1", s1.name);
        assertSame(JsonValue.ValueType.stringValue, s1.type);
        // héllo is 6 UTF-8 bytes for 5 characters, and the length prefix counts bytes.
        assertEquals("h\u00e9llo", s1.stringValue);
        JsonValue s2 = s1.next;
        assertEquals("s2", s2.name);
        assertEquals("hi", s2.stringValue);
        JsonValue t = s2.next;
        assertEquals("t", t.name);
        assertSame(JsonValue.ValueType.booleanValue, t.type);
        assertTrue(t.booleanValue);
        JsonValue f = t.next;
        assertEquals("f", f.name);
        assertFalse(f.booleanValue);
        JsonValue n = f.next;
        assertEquals("n", n.name);
        assertSame(JsonValue.ValueType.nullValue, n.type);
        // The last member ends the next chain with null.
        assertNull(n.next);
    }

    @Test
    public void readsNestedArraysWithPerElementAndSharedTypes() throws IOException {
        // 'i' is read as two bytes and 'B' as an unsigned byte, so 0xFF is 255.
        InputStream in = new Bytes().marker('{')
                .shortString("mixed").marker('[')
                    .marker('i').i16(-7).marker('d').f32(1.5f).shortString("x").marker('[').marker(']')
                .marker(']')
                .shortString("bytes").marker('a').marker('B').b(3).b(1).b(0xFF).b(0)
                .shortString("doubles").marker('A').marker('D').i32(2).f64(0.25).f64(-2.0)
                .shortString("empty").marker('a').marker('I').b(0)
                .marker('}').stream();

        // 'a' is followed by an element marker and a one-byte count, and 'A' by a marker and a
        // four-byte count; the elements then follow without their own markers.
        JsonValue root = reader.parseStream(in);

        assertEquals(4, root.size);
        JsonValue mixed = root.child;
        assertEquals("mixed", mixed.name);
        assertSame(JsonValue.ValueType.array, mixed.type);
        // The empty inner array still counts as the fourth element.
        assertEquals(4, mixed.size);
        assertEquals(-7L, mixed.child.longValue);
        assertSame(JsonValue.ValueType.doubleValue, mixed.child.next.type);
        // 'd' is a four-byte float read into a doubleValue.
        assertEquals(1.5, mixed.child.next.doubleValue, 0);
        assertEquals("x", mixed.child.next.next.stringValue);
        JsonValue inner = mixed.child.next.next.next;
        assertSame(JsonValue.ValueType.array, inner.type);
        assertEquals(0, inner.size);
        assertNull(inner.child);
        // The empty array is last in mixed, so its next is null.
        assertNull(inner.next);

        JsonValue bytes = mixed.next;
        assertEquals("bytes", bytes.name);
        assertSame(JsonValue.ValueType.array, bytes.type);
        assertEquals(3, bytes.size);
        assertEquals(1L, bytes.child.longValue);
        assertEquals(255L, bytes.child.next.longValue);
        assertEquals(0L, bytes.child.next.next.longValue);
        assertNull(bytes.child.next.next.next);

        JsonValue doubles = bytes.next;
        assertEquals("doubles", doubles.name);
        assertEquals(2, doubles.size);
        assertEquals(0.25, doubles.child.doubleValue, 0);
        assertEquals(-2.0, doubles.child.next.doubleValue, 0);
        assertNull(doubles.child.next.next);

        JsonValue empty = doubles.next;
        assertEquals("empty", empty.name);
        // A count of 0 reads no element bytes, so the closing '}' follows directly.
        assertEquals(0, empty.size);
        assertNull(empty.child);

        // A stream that reports nothing available, as a network stream may, is still read whole.
        InputStream slow = new FilterInputStream(new Bytes().marker('{')
                .shortString("a").marker('[').marker('T').marker('F').marker(']')
                .marker('}').stream()) {
            @Override
            public int available() {
                // A result of 0 from available() must not cut the parse short.
                return 0;
            }
        };
        JsonValue read = reader.parseStream(slow);
        assertEquals(1, read.size);
        assertEquals(2, read.child.size);
    }

    @Test
    public void malformedInputFailsWithInvalidDataAsCause() throws IOException {
        // 'X' is not a known marker.
        InputStream unknownMarker = new Bytes().marker('[').marker('X').marker(']').stream();
        // An object key given as an 'I' number instead of a string is rejected.
        InputStream numericKey = new Bytes().marker('{').marker('I').i32(1).marker('T').marker('}').stream();

        // Each stream is fresh, and the same reader parses both.
        for (InputStream in : new InputStream[] { unknownMarker, numericKey }) {
            try {
                reader.parseStream(in);
                fail("expected SerializationException");
            } catch (SerializationException e) {
                assertTrue(e.getCause() instanceof InvalidDataException);
            }
        }
    }

    @Test
    public void parseWrapsAFailingFileAndNamesIt() {
        final IOException broken = new IOException("disk gone");
        final boolean[] closed = {false};
        // openStream returns a stream whose every read throws the same IOException and which
        // records when it is closed.
        FileSource file = new FileSource("levels/broken.ubj") {
            @Override
            public InputStream openStream() {
                return new InputStream() {
                    @Override
                    public int read() throws IOException {
                        throw broken;
                    }

                    @Override
                    public void close() {
                        closed[0] = true;
                    }
                };
            }
        };

        try {
            reader.parse(file);
            fail("expected SerializationException");
        } catch (SerializationException e) {
            // The message names the file through its toString.
            assertTrue(e.getMessage(), e.getMessage().contains(file.toString()));
            Throwable cause = e;
            // The IOException may sit below several wrappers, so the chain is walked until it is
            // found or runs out.
            while (cause != null && cause != broken) {
                cause = cause.getCause();
            }
            assertSame(broken, cause);
        }
        // The stream is closed even though parsing failed.
        assertTrue(closed[0]);
    }
}
