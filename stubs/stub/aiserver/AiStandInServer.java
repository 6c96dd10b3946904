// Stand-in for the app's AI image services: enhance, segment, object removal, out-painting, try-on, server time.
package stub.aiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Loopback HTTP server answering the paths the app calls, each image computed from the upload.
 * POST paths are the keys of {@link #POSTS}; GET /timestamp gives the server time. Try-on has no
 * path in the app code (FittingService is missing), so it is served at /api/v1/fitting.
 */
public final class AiStandInServer {
    private static final int MAX_BODY = 40 << 20;        // bytes per request
    private static final long MAX_PIXELS = 40_000_000L;  // per image, decoded or produced
    private static final double BG_DISTANCE = 60;        // RGB distance that sets a pixel off its background
    private static final String TIMESTAMP = "/timestamp";

    private interface Endpoint { Reply answer(Form form) throws IOException; }

    private record Reply(int status, String type, byte[] body) { }

    /** A form part; filename is null for text fields. */
    private record Part(String filename, byte[] data) { }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private static final Map<String, Endpoint> POSTS = Map.of(
            "/api/v2/image-enhance", f -> png(enhance(f.image("file"))),
            "/api/v1/remove-object/segment", f -> json(200, segmentJson(f.image("file"))),
            "/api/v1/remove-object/remove", f -> png(removeObject(f.image("file"), f.image("mask"))),
            "/api/v4/image-ai", AiStandInServer::imageAi,
            "/api/v1/fitting", f -> png(tryOn(f.image("inputImage"), f.image("clothImage"), f.text("clothType", "full_body"))));

    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean verbose;

    private AiStandInServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Binds 127.0.0.1 at port (0 = any free one) and starts serving. */
    public static AiStandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        AiStandInServer stub = new AiStandInServer(http, pool);
        http.setExecutor(pool);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        AiStandInServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        stub.verbose = true;
        System.out.println(stub.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Endpoint endpoint = POSTS.get(path);
        String allowed = endpoint != null ? "POST" : "GET";
        Reply reply;
        try {
            if (endpoint == null && !path.equals(TIMESTAMP)) {
                reply = error(404, "no such path: " + path);
            } else if (!method.equals(allowed)) {
                ex.getResponseHeaders().set("Allow", allowed);
                reply = error(405, method + " not allowed on " + path);
            } else if (endpoint == null) {
                long now = System.currentTimeMillis();
                reply = json(200, "{\"data\":{\"timestamp\":" + now + ",\"timestring\":\"" + Instant.ofEpochMilli(now) + "\"}}");
            } else {
                byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
                reply = body.length > MAX_BODY ? error(413, "request body over " + MAX_BODY + " bytes")
                        : endpoint.answer(Form.parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
            }
        } catch (BadRequest e) {
            reply = error(400, e.getMessage());
        } catch (Exception | Error e) {  // OutOfMemoryError included: answer 500 and keep serving
            reply = error(500, e.toString());
        }
        if (verbose) System.out.println(method + " " + path + " -> " + reply.status + " (" + reply.body.length + " bytes)");
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Reply json(int status, String json) {
        return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Plain text: the app's error type (java.lang.Error) can't be read from it, so it reports 1001. */
    private static Reply error(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A multipart/form-data body, split into its parts by name. */
    private static final class Form {
        private static final Pattern DISPOSITION = Pattern.compile("(?im)^content-disposition:(.*)$");
        private final Map<String, Part> parts = new HashMap<>();

        static Form parse(String contentType, byte[] body) {
            String boundary = contentType == null ? null : param(contentType, "boundary");
            if (boundary == null || boundary.isEmpty() || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                throw new BadRequest("expected multipart/form-data with a boundary");
            }
            Form form = new Form();
            String latin = new String(body, StandardCharsets.ISO_8859_1), delimiter = "--" + boundary;  // one char per byte
            for (int at = latin.indexOf(delimiter), next; at >= 0; at = next) {
                int start = at + delimiter.length();
                next = latin.indexOf(delimiter, start);
                if (next < 0) break;  // that was the closing "--boundary--"
                int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                int headersEnd = latin.indexOf("\r\n\r\n", start);
                if (headersEnd >= 0 && headersEnd + 4 <= end) {
                    Matcher m = DISPOSITION.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
                    String name = m.find() ? param(m.group(1), "name") : null;
                    if (name != null) {
                        form.parts.put(name, new Part(param(m.group(1), "filename"), Arrays.copyOfRange(body, headersEnd + 4, end)));
                    }
                }
            }
            return form;
        }

        /** A header parameter such as boundary=... or name="...". */
        private static String param(String header, String key) {
            Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
            return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
        }

        /** The named file part decoded to ARGB; 400 when missing, unreadable or too large. */
        BufferedImage image(String name) throws IOException {
            Part part = parts.get(name);
            if (part == null || part.data.length == 0) throw new BadRequest("missing file part '" + name + "'");
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.data));
            if (image == null || (long) image.getWidth() * image.getHeight() > MAX_PIXELS) {
                throw new BadRequest("part '" + name + "' is " + (image == null ? "not a readable image" : "too large"));
            }
            return draw(image, image.getWidth(), image.getHeight());
        }

        String text(String name, String fallback) {
            Part part = parts.get(name);
            return part == null ? fallback : new String(part.data, StandardCharsets.UTF_8).trim();
        }

        double number(String name, double fallback, double min, double max) {
            String text = text(name, "");
            double value = text.isEmpty() ? fallback : text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?") ? Double.parseDouble(text) : Double.NaN;
            if (!(value >= min && value <= max)) throw new BadRequest(name + " must be a number in " + min + ".." + max + ", not '" + text + "'");
            return value;
        }
    }

    private static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    private static BufferedImage image(int[] px, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    /** Channel at shift: 24 alpha, 16 red, 8 green, 0 blue. */
    private static int ch(int argb, int shift) {
        return (argb >>> shift) & 255;
    }

    private static int argb(double a, double r, double g, double b) {
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** Colour t of the way from p to q, all four channels. */
    private static int mix(int p, int q, double t) {
        return argb(ch(p, 24) + t * (ch(q, 24) - ch(p, 24)), ch(p, 16) + t * (ch(q, 16) - ch(p, 16)),
                ch(p, 8) + t * (ch(q, 8) - ch(p, 8)), ch(p, 0) + t * (ch(q, 0) - ch(p, 0)));
    }

    private static int average(int... colours) {
        double[] sum = new double[4];
        for (int colour : colours) {
            for (int c = 0; c < 4; c++) sum[c] += ch(colour, 24 - 8 * c);
        }
        return argb(sum[0] / colours.length, sum[1] / colours.length, sum[2] / colours.length, sum[3] / colours.length);
    }

    private static double distance(int p, int q) {
        int dr = ch(p, 16) - ch(q, 16), dg = ch(p, 8) - ch(q, 8), db = ch(p, 0) - ch(q, 0);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** Bicubic resize; big reductions go through halving steps first to avoid aliasing. */
    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage cur = src;
        while (cur.getWidth() / 2 >= w && cur.getHeight() / 2 >= h) cur = draw(cur, cur.getWidth() / 2, cur.getHeight() / 2);
        return draw(cur, w, h);
    }

    private static BufferedImage draw(BufferedImage src, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** The commonest opaque colour of the 2-pixel image border (4-bit bins, bin members averaged). */
    private static int borderColour(int[] px, int w, int h) {
        int[] count = new int[4096];
        long[][] sum = new long[4096][3];
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x < 2 || y < 2 || x >= w - 2 || y >= h - 2) && ch(px[i], 24) >= 128) {
                int bin = ch(px[i], 16) >> 4 << 8 | ch(px[i], 8) >> 4 << 4 | ch(px[i], 0) >> 4;
                count[bin]++;
                for (int c = 0; c < 3; c++) sum[bin][c] += ch(px[i], 16 - 8 * c);
            }
        }
        int best = IntStream.range(0, count.length).reduce((a, b) -> count[b] > count[a] ? b : a).orElse(0);
        double n = Math.max(1, count[best]);
        return argb(255, sum[best][0] / n, sum[best][1] / n, sum[best][2] / n);
    }

    /** Opaque pixels whose colour is far from the border colour. */
    private static boolean[] foreground(int[] px, int w, int h) {
        int bg = borderColour(px, w, h);
        boolean[] fg = new boolean[px.length];
        for (int i = 0; i < px.length; i++) fg[i] = ch(px[i], 24) >= 128 && distance(px[i], bg) > BG_DISTANCE;
        return fg;
    }

    /** 2x bicubic upscale, then an unsharp mask: p + 0.8 * (p - gaussian3x3(p)). */
    static BufferedImage enhance(BufferedImage src) {
        int w = src.getWidth() * 2, h = src.getHeight() * 2;
        if ((long) w * h > MAX_PIXELS) throw new BadRequest("image too large to enhance");
        int[] in = pixels(scale(src, w, h)), out = new int[in.length];
        int[] kernel = {1, 2, 1, 2, 4, 2, 1, 2, 1};
        for (int i = 0; i < in.length; i++) {
            int x = i % w, y = i / w;
            double[] v = new double[3];
            for (int k = 0; k < 9; k++) {
                int q = in[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
                for (int c = 0; c < 3; c++) v[c] -= 0.8 * kernel[k] * ch(q, 16 - 8 * c) / 16;
            }
            for (int c = 0; c < 3; c++) v[c] += 1.8 * ch(in[i], 16 - 8 * c);
            out[i] = argb(ch(in[i], 24), v[0], v[1], v[2]);
        }
        return image(out, w, h);
    }

    /**
     * {"data":[{className, xLeft, yTop, xRight (exclusive), yBottom (exclusive), matrix: convex hull}]} for
     * the 20 largest 8-connected regions off the border colour, each at least 0.1% of the image.
     */
    static String segmentJson(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] fg = foreground(pixels(img), w, h), seen = new boolean[w * h];
        int[] queue = new int[w * h], rowMin = new int[h], rowMax = new int[h];
        List<int[]> boxes = new ArrayList<>();
        Map<int[], List<int[]>> hulls = new HashMap<>();
        for (int seed = 0; seed < fg.length; seed++) {
            if (!fg[seed] || seen[seed]) continue;
            int head = 0, tail = 0, top = h, bottom = -1;
            queue[tail++] = seed;
            seen[seed] = true;
            while (head < tail) {
                int i = queue[head++], x = i % w, y = i / w;
                rowMin[y] = y < top || y > bottom || x < rowMin[y] ? x : rowMin[y];
                rowMax[y] = y < top || y > bottom || x > rowMax[y] ? x : rowMax[y];
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                for (int d = 0; d < 9; d++) {
                    int nx = x + d % 3 - 1, ny = y + d / 3 - 1, n = ny * w + nx;
                    if (nx >= 0 && ny >= 0 && nx < w && ny < h && fg[n] && !seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            if (tail < Math.max(20, w * h / 1000)) continue;
            int[] box = {tail, w, top, 0, bottom + 1};  // area, left, top, right, bottom
            List<int[]> corners = new ArrayList<>();
            for (int y = top; y <= bottom; y++) {
                box[1] = Math.min(box[1], rowMin[y]);
                box[3] = Math.max(box[3], rowMax[y] + 1);
                corners.addAll(List.of(new int[]{rowMin[y], y}, new int[]{rowMax[y] + 1, y}, new int[]{rowMin[y], y + 1}, new int[]{rowMax[y] + 1, y + 1}));
            }
            boxes.add(box);
            hulls.put(box, convexHull(corners));
        }
        return boxes.stream().sorted(Comparator.comparingInt((int[] b) -> -b[0])).limit(20)
                .map(b -> String.format("{\"className\":\"object\",\"xLeft\":%d,\"yTop\":%d,\"xRight\":%d,\"yBottom\":%d,\"matrix\":[%s]}",
                        b[1], b[2], b[3], b[4], hulls.get(b).stream().map(p -> "{\"x\":" + p[0] + ",\"y\":" + p[1] + "}").collect(Collectors.joining(","))))
                .collect(Collectors.joining(",", "{\"data\":[", "]}"));
    }

    /** Andrew's monotone chain: the hull's corners in order, no repeated end point. */
    private static List<int[]> convexHull(List<int[]> points) {
        points.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        int[][] hull = new int[2 * points.size()][];
        int n = 0;
        for (int k = 0, floor = 2; k < 2 * points.size() - 1; k++) {
            int[] p = points.get(k < points.size() ? k : 2 * points.size() - 2 - k);
            if (k == points.size()) floor = n + 1;  // lower chain done; the upper one runs back from the last point
            while (n >= floor && cross(hull[n - 2], hull[n - 1], p) <= 0) n--;
            hull[n++] = p;
        }
        return new ArrayList<>(Arrays.asList(hull).subList(0, Math.max(n - 1, 1)));
    }

    private static long cross(int[] o, int[] a, int[] b) {
        return (long) (a[0] - o[0]) * (b[1] - o[1]) - (long) (a[1] - o[1]) * (b[0] - o[0]);
    }

    /**
     * Fills the mask's white area, grown by 2 px for anti-aliased edges: each hole pixel starts as the 1/distance
     * blend of the nearest known pixels left, right, above and below; Gauss-Seidel 4-neighbour passes smooth it.
     */
    static BufferedImage removeObject(BufferedImage img, BufferedImage mask) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img), m = pixels(mask.getWidth() == w && mask.getHeight() == h ? mask : scale(mask, w, h));
        boolean[] hole = new boolean[px.length];
        for (int i = 0; i < px.length; i++) hole[i] = ch(m[i], 24) >= 128 && ch(m[i], 16) + ch(m[i], 8) + ch(m[i], 0) >= 384;
        for (int grow = 0; grow < 2; grow++) {
            boolean[] was = hole.clone();
            for (int i = 0; i < px.length; i++) {
                hole[i] |= (i % w > 0 && was[i - 1]) || (i % w < w - 1 && was[i + 1]) || (i >= w && was[i - w]) || (i + w < px.length && was[i + w]);
            }
        }
        int[] holes = IntStream.range(0, px.length).filter(i -> hole[i]).toArray();
        if (holes.length == px.length) throw new BadRequest("mask covers the whole image");
        int[] slot = new int[px.length];
        for (int k = 0; k < holes.length; k++) slot[holes[k]] = k;
        double[] acc = new double[holes.length * 5];  // weighted a, r, g, b, then total weight
        for (int y = 0; y < h; y++) blendAcross(px, hole, slot, acc, y * w, 1, w);
        for (int x = 0; x < w; x++) blendAcross(px, hole, slot, acc, x, w, h);
        int fallback = borderColour(px, w, h);  // for pixels whose row and column are all hole
        for (int k = 0; k < holes.length; k++) {
            double n = acc[5 * k + 4];
            px[holes[k]] = n > 0 ? argb(acc[5 * k] / n, acc[5 * k + 1] / n, acc[5 * k + 2] / n, acc[5 * k + 3] / n) : fallback;
        }
        for (int pass = 0; pass < 50; pass++) {
            for (int i : holes) {
                int x = i % w, y = i / w;
                px[i] = average(px[i - x + Math.max(0, x - 1)], px[i - x + Math.min(w - 1, x + 1)],
                        px[Math.max(0, y - 1) * w + x], px[Math.min(h - 1, y + 1) * w + x]);
            }
        }
        return image(px, w, h);
    }

    /** For each hole run on one line (start, step, length) adds its two known ends, weighted 1/distance. */
    private static void blendAcross(int[] px, boolean[] hole, int[] slot, double[] acc, int start, int step, int length) {
        int j = 0;
        while (j < length) {
            int end = j;
            while (end < length && hole[start + end * step]) end++;
            for (int k = j; k < end; k++) {
                int s = 5 * slot[start + k * step];
                for (int known : new int[]{j - 1, end}) {
                    if (known >= 0 && known < length) {
                        double weight = 1.0 / Math.abs(known - k);
                        for (int c = 0; c < 4; c++) acc[s + c] += weight * ch(px[start + known * step], 24 - 8 * c);
                        acc[s + 4] += weight;
                    }
                }
            }
            j = Math.max(end, j + 1);
        }
    }

    /** aiFamily must be "out-painting"; prompt and negativePrompt are accepted but cannot steer this fill. */
    private static Reply imageAi(Form form) throws IOException {
        String family = form.text("aiFamily", "");
        if (!family.equals("out-painting")) throw new BadRequest("unsupported aiFamily '" + family + "'");
        return png(outPaint(form.image("files"), form.number("leftScale", 0, 0, 4), form.number("rightScale", 0, 0, 4),
                form.number("upScale", 0, 0, 4), form.number("downScale", 0, 0, 4), (int) form.number("maxSize", 1024, 16, 8192)));
    }

    /**
     * Canvas w(1+l+r) x h(1+u+d), source at (w*l, h*u), border = nearest edge pixel fading into a blurred copy
     * further out; long side at most maxSize (the source is shrunk first, so no oversized canvas is built).
     */
    static BufferedImage outPaint(BufferedImage src, double l, double r, double u, double d, int maxSize) {
        double shrink = Math.min(1, maxSize / Math.max(src.getWidth() * (1 + l + r), src.getHeight() * (1 + u + d)));
        int w = Math.max(1, (int) Math.round(src.getWidth() * shrink)), h = Math.max(1, (int) Math.round(src.getHeight() * shrink));
        int[] sharp = pixels(scale(src, w, h)), soft = pixels(scale(scale(src, Math.max(1, w / 16), Math.max(1, h / 16)), w, h));
        int ox = (int) Math.round(w * l), oy = (int) Math.round(h * u);
        int cw = ox + w + (int) Math.round(w * r), chh = oy + h + (int) Math.round(h * d);
        double ramp = 0.25 * Math.min(w, h) + 1;
        int[] out = new int[cw * chh];
        for (int y = 0; y < chh; y++) {
            for (int x = 0; x < cw; x++) {
                int sx = Math.min(w - 1, Math.max(0, x - ox)), sy = Math.min(h - 1, Math.max(0, y - oy));
                double t = Math.min(1, Math.hypot(x - ox - sx, y - oy - sy) / ramp);
                out[y * cw + x] = mix(sharp[sy * w + sx], soft[sy * w + sx], t);
            }
        }
        int longSide = Math.max(cw, chh);
        return longSide <= maxSize ? image(out, cw, chh)
                : scale(image(out, cw, chh), Math.max(1, cw * maxSize / longSide), Math.max(1, chh * maxSize / longSide));
    }

    /**
     * The garment, cut from its background colour (soft edge), keeps its aspect and fits, centred, in 50% of the
     * width of the person's box (non-background area, else the photo) and, of its height, 25-65% for upper body,
     * 55-95% for lower body, else (full body) 25-92%.
     */
    static BufferedImage tryOn(BufferedImage person, BufferedImage cloth, String clothType) {
        int pw = person.getWidth(), ph = person.getHeight(), cw = cloth.getWidth(), chh = cloth.getHeight();
        int[] out = pixels(person), clothPx = pixels(cloth);
        Rectangle body = box(foreground(out, pw, ph), pw);
        if (body == null || (long) body.width * body.height < (long) pw * ph / 20) body = new Rectangle(0, 0, pw, ph);
        String type = clothType.toLowerCase(Locale.ROOT);
        boolean lower = type.contains("lower") || type.contains("bottom"), upper = type.contains("upper") || type.contains("top");
        double from = lower ? 0.55 : 0.25, to = lower ? 0.95 : upper ? 0.65 : 0.92;
        Rectangle garment = box(foreground(clothPx, cw, chh), cw);
        if (garment == null) throw new BadRequest("clothImage shows nothing apart from its background");
        int clothBg = borderColour(clothPx, cw, chh);
        double fit = Math.min(body.width * 0.5 / garment.width, body.height * (to - from) / garment.height);
        int gw = Math.max(1, (int) Math.round(garment.width * fit)), gh = Math.max(1, (int) Math.round(garment.height * fit));
        int[] g = pixels(scale(cloth.getSubimage(garment.x, garment.y, garment.width, garment.height), gw, gh));
        int left = body.x + (body.width - gw) / 2, top = body.y + (int) Math.round(body.height * from);
        for (int i = 0; i < g.length; i++) {
            int x = left + i % gw, y = top + i / gw;
            if (x < 0 || y < 0 || x >= pw || y >= ph) continue;
            // Coverage: 0 up to half the threshold from the garment's background colour, 1 from 1.5 times it.
            double a = ch(g[i], 24) / 255.0 * Math.min(1, Math.max(0, (distance(g[i], clothBg) - BG_DISTANCE / 2) / BG_DISTANCE));
            out[y * pw + x] = mix(out[y * pw + x], g[i] | 0xff000000, a);
        }
        return image(out, pw, ph);
    }

    /** Bounding box of the set pixels of a w-wide image, or null when none is set. */
    private static Rectangle box(boolean[] set, int w) {
        int left = w, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        for (int i = 0; i < set.length; i++) {
            if (!set[i]) continue;
            left = Math.min(left, i % w);
            right = Math.max(right, i % w);
            top = Math.min(top, i / w);
            bottom = Math.max(bottom, i / w);
        }
        return right < 0 ? null : new Rectangle(left, top, right - left + 1, bottom - top + 1);
    }
}
