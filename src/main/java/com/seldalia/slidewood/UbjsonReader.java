/*
 * Parses a binary, UBJSON-style stream into a JsonValue tree. parse and parseStream read one
 * top-level value. readTypedValue dispatches on a one-byte type marker to the scalar, string and
 * container readers. Arrays and objects recurse back into it, linking children through
 * JsonValue.next and counting them in size. Reading failures are wrapped in SerializationException
 * at the entry points.
 */
package com.seldalia.slidewood;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class UbjsonReader implements Parser {
	protected String readUtf8 (DataInputStream input, long length) throws IOException{
		// Lengths come from the stream, and a 32-bit unsigned length can exceed what a Java array
		// can index, so those lengths are rejected here.
		if (length < 0 || length > Integer.MAX_VALUE){
			throw new InvalidDataException("Invalid string length: " + length);
		}
		// Reading in 8192-byte chunks makes the buffer grow only as bytes actually arrive. A
		// length of 20000 is read as 8192, 8192 and 3616. A stream shorter than the stated length
		// fails in readFully with an EOFException.
		ByteArrayOutputStream out = new ByteArrayOutputStream((int)Math.min(length, 8192L));
		byte[] chunk = new byte[8192];
		long remaining = length;
		while (remaining > 0){
			int count = (int)Math.min(remaining, chunk.length);
			input.readFully(chunk, 0, count);
			out.write(chunk, 0, count);
			remaining -= count;
		}
		return new String(out.toByteArray(), "UTF-8");
	}
	
	@Override
	public JsonValue parse (FileSource file) {
		// The stream is closed whether parsing succeeds or fails. Any exception is rethrown with
		// the file in the message.
		try (InputStream in = file.openStream()) {
			return parseStream(in);
		} catch (Exception e) {
			throw new SerializationException("Error parsing file: " + file, e);
		}
	}
	
	public JsonValue readValue(DataInputStream input) throws IOException{
		byte type = input.readByte();
		return readTypedValue(input, type);
	}
	protected JsonValue readTypedValue(DataInputStream input, byte type) throws IOException{
		if (type == '['){
			return readArray(input);
		}
		if (type == '{'){
			return readObject(input);
		}
		if (type == 'Z'){
			return new JsonValue(JsonValue.ValueType.nullValue);
		}
		if (type == 'T'){
			return new JsonValue(true);
		}
		if (type == 'F'){
			return new JsonValue(false);
		}
		if (type == 'B'){
			// 'B' is an unsigned byte (0..255), and 'i' is a big-endian 16-bit value, as
			// DataInputStream reads it.
			return new JsonValue(readUint8(input));
		}
		if (type == 'i'){
			return new JsonValue(input.readShort());
		}
		if (type == 'I'){
			return new JsonValue(input.readInt());
		}
		if (type == 'L'){
			return new JsonValue(input.readLong());
		}
		if (type == 'd'){
			return new JsonValue(input.readFloat());
		}
		if (type == 'D'){
			return new JsonValue(input.readDouble());
		}
		if (type == 's' || type == 'S'){
			return new JsonValue(readStringValue(input, type));
		}
		if (type == 'a' || type == 'A'){
			return readOptimizedArray(input, type);
		}
		
		throw new InvalidDataException("Unrecognized data type");
	}
	
	public JsonValue parseStream(InputStream reader){
		try {
			return readValue(new DataInputStream(reader));
		} catch (IOException e) {
			throw new SerializationException(e);
		}
	}
	
	protected JsonValue readOptimizedArray(DataInputStream input, byte marker) throws IOException{
		// A typed array gives the element type once, before the length, and the elements then
		// follow with no marker of their own. 'A' uses a 32-bit unsigned length and 'a' uses one
		// byte. A length of 0 leaves child null.
		byte type = input.readByte();
		long length;
		if (marker == 'A'){
			// Big array
			length = readInt32Length(input);
		}else{
			length = readUint8(input);
		}
		
		JsonValue result = new JsonValue(JsonValue.ValueType.array);
    	JsonValue curChild = null;
    	for (long i = 0; i < length; ++i){
    		JsonValue child = readTypedValue(input, type);
    		if (curChild != null){
    			curChild.next = child;
    			result.size++;
    		}else{
    			result.child = child;
    			result.size = 1;
    		}
    		curChild = child;
    	}
    	return result;
	}
	protected JsonValue readArray(DataInputStream input) throws IOException{

		JsonValue result = new JsonValue(JsonValue.ValueType.array);
    	JsonValue curChild = null;
		byte type = input.readByte();
		while (true){
    		// Each element brings its own marker, and ']' in marker position ends the array. If
    		// ']' comes first, the array is empty.
    		if (type == ']'){
    			break;
    		}

    		JsonValue child = readTypedValue(input, type);
    		
    		if (curChild != null){
    			curChild.next = child;
    			++result.size;
    		}else{
    			result.child = child;
    			result.size = 1;
    		}
    		curChild = child;
    		type = input.readByte();
		}
		
    	return result;
	}
	
	protected JsonValue readObject(DataInputStream input) throws IOException{
		JsonValue result = new JsonValue(JsonValue.ValueType.object);
		JsonValue curChild = null;
		byte type = input.readByte();
		while (true){
    		if (type == '}'){
    			break;
    		}


    		// Each key is a marked string, followed by a value with its own marker. Duplicate keys
    		// are all kept in the chain, in stream order.
    		if (type == 's' || type == 'S'){
    			String key=readStringValue(input, type);
    			JsonValue child = readValue(input);
    			
				child.setName(key);
    			
	    		if (curChild != null){
	    			curChild.next = child;
	    			++result.size;
	    		}else{
	    			result.child = child;
	    			result.size = 1;
	    		}
	    		curChild = child;
    		}else{
    			// Only support string key types atm
    			throw new InvalidDataException("Only string key are currently supported");
    		}
    		type = input.readByte();
		}
		
    	return result;
	}
	
	protected String readStringValue(DataInputStream input, byte marker) throws IOException{
		// Checks if the length is byte or int string.
		long length = marker == 's' ? readUint8(input) : readInt32Length(input);
		String str = this.readUtf8(input, length);
		return str;
	}
	
	protected short readUint8(DataInputStream input) throws IOException{
		// Masking undoes sign extension: byte 0xC8 reads as -56 and becomes 200.
		return (short) (0xff & (short) input.readByte());
	}
	
	protected long readInt32Length(DataInputStream input) throws IOException{
		// Masking keeps the value unsigned: bytes FF FF FF FF give 4294967295 rather than -1.
		return input.readInt() & 0xFFFFFFFFL;
	}
}
