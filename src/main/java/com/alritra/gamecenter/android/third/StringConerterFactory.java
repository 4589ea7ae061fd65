/*
 * Retrofit converter factory that handles only the String type. Response bodies are read whole as
 * text, and String request values are sent as text/plain bodies. For any other type both methods
 * return null, which lets Retrofit fall through to the next registered factory.
 */
package com.alritra.gamecenter.android.third;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

public class StringConerterFactory extends Converter.Factory  {
	private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");
	
	public static StringConerterFactory create() { 
		return new StringConerterFactory(); 
	}  
	
	@Override
	public Converter<ResponseBody, ?> fromResponseBody(Type type,
			Annotation[] annotations) {
		
		if (String.class.equals(type)) {
		      return new Converter<ResponseBody, String>() {
		        @Override public String convert(ResponseBody value) throws IOException {
		          // string() reads the entire body into memory as one String.
		          return value.string();
		        }
		      };
		    }
		    
		return null;
	}
	
	@Override
	public Converter<?, RequestBody> toRequestBody(Type type,
			Annotation[] annotations) {
		if(String.class.equals(type)){
			return new Converter<String, RequestBody>() {

				@Override
				public RequestBody convert(String value) throws IOException {
					return RequestBody.create(MEDIA_TYPE, value);
				}
			};
		}
		return null;
	}
}
