// Stand-in for the app's server (stubs/server): its catalogues of sounds, video categories and
// videos, read once from its data files and kept in memory.
package com.garrilix.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The catalogues. */
final class Catalog {
    static final class SoundCategory {
        String id;
        String name;
    }

    static final class Sound {
        String id;
        String category;
        String title;
    }
    static final class Column {
        String targetid;
        String name;
    }

    static final class Video {
        String id;
        String type;
        String title;
    }

    private static final class SoundFile {
        List<SoundCategory> categories = new ArrayList<>();
        List<Sound> sounds = new ArrayList<>();
    }

    private static final class VideoFile {
        List<Column> cols = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    private final Map<String, List<Sound>> soundsByCategory = new LinkedHashMap<>();
    private final Map<String, Sound> soundsById = new LinkedHashMap<>();
    private final List<Column> columns;
    private final Map<String, List<Video>> videosByType = new LinkedHashMap<>();
    private final Map<String, Video> videosById = new LinkedHashMap<>();

    Catalog(Path dataDir) {
        SoundFile soundFile = Json.read(dataDir.resolve("sounds.json"), SoundFile.class);
        for (SoundCategory category : soundFile.categories) {
            soundsByCategory.put(category.id, new ArrayList<>());
        }
        for (Sound sound : soundFile.sounds) {
            List<Sound> list = soundsByCategory.get(sound.category);
            if (list == null) {
                throw new IllegalStateException("sound " + sound.id + " is in no known category");
            }
            list.add(sound);
            soundsById.put(sound.id, sound);
        }

        VideoFile videoFile = Json.read(dataDir.resolve("videos.json"), VideoFile.class);
        columns = Collections.unmodifiableList(videoFile.cols);
        for (Column column : columns) {
            if (column.targetid != null && !column.targetid.isEmpty()) {
                videosByType.put(column.targetid, new ArrayList<>());
            }
        }
        for (Video video : videoFile.videos) {
            List<Video> list = videosByType.get(video.type);
            if (list == null) {
                throw new IllegalStateException("video " + video.id + " is in no known category");
            }
            list.add(video);
            videosById.put(video.id, video);
        }
    }
    List<Sound> sounds(String category) {
        List<Sound> sounds = soundsByCategory.get(category);
        if (sounds == null) {
            throw new Json.Failure(404, "No such sound category: " + category);
        }
        return Collections.unmodifiableList(sounds);
    }

    Sound sound(String id) {
        return soundsById.get(id);
    }

    List<Column> columns() {
        return columns;
    }
    List<Video> videos(String type) {
        List<Video> videos = videosByType.get(type);
        if (videos == null) {
            throw new Json.Failure(404, "No such video category: " + type);
        }
        return Collections.unmodifiableList(videos);
    }

    Video video(String id) {
        return videosById.get(id);
    }
}
