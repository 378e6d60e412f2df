/*
 * An immutable AutoValue model of an API error, whose title and detail come from JSON fields of
 * the same names through the generated Gson type adapter.
 */
package ru.renvenia.battleassistant.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PubgError implements java.io.Serializable {

  public static TypeAdapter<PubgError> typeAdapter(Gson gson) {
    return new AutoValue_PubgError.GsonTypeAdapter(gson);
  }

  @SerializedName("title")
  public abstract String getTitle();

  @SerializedName("detail")
  public abstract String getDetail();
}
