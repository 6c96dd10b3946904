// Stand-in for the app's AI image services: enhance, segment, object removal, out-painting, try-on, server time.
package stub.aiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A loopback HTTP server answering the paths the app calls, with images computed from the upload.
 * Paths: see {@link #POSTS}; GET /timestamp. Try-on has no path in the app code, so it is served at
 * /api/v1/fitting. Everything is plain JDK so it compiles next to the Android sources.
 */
public final class AiStandInServer {
    private static final int MAX_BODY = 40 << 20;        // bytes per request
    private static final long MAX_PIXELS = 40_000_000L;  // per decoded image
    private static final double BG_DISTANCE = 60;        // RGB distance: "differs from the background"

    /** A form part: filename is null for text fields. */
    private record Part(String filename, byte[] data) { }

    private record Reply(int status, String type, byte[] body) { }

    private interface Endpoint {
        Reply answer(Form form) throws IOException;
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static final Map<String, Endpoint> POSTS = Map.of(
            "/api/v2/image-enhance", f -> png(enhance(f.image("file"))),
            "/api/v1/remove-object/segment", f -> json(200, segmentJson(f.image("file"))),
            "/api/v1/remove-object/remove", f -> png(removeObject(f.image("file"), f.image("mask"))),
            "/api/v4/image-ai", AiStandInServer::imageAi,
            "/api/v1/fitting", f -> png(tryOn(f.image("inputImage"), f.image("clothImage"),
                    f.text("clothType", "full_body"))));
    private static final String TIMESTAMP = "/timestamp";

    private final HttpServer server;
    private final ExecutorService pool;
    private volatile boolean verbose;

    private AiStandInServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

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

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        Reply reply;
        try {
            Endpoint endpoint = POSTS.get(path);
            if (endpoint == null && !path.equals(TIMESTAMP)) {
                reply = error(404, "no such path: " + path);
            } else if (!method.equals(endpoint == null ? "GET" : "POST")) {
                ex.getResponseHeaders().set("Allow", endpoint == null ? "GET" : "POST");
                reply = error(405, method + " not allowed on " + path);
            } else if (endpoint == null) {
                long now = System.currentTimeMillis();
                reply = json(200, "{\"data\":{\"timestamp\":" + now + ",\"timestring\":\""
                        + Instant.ofEpochMilli(now) + "\"}}");
            } else {
                byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
                reply = body.length > MAX_BODY ? error(413, "request body over " + MAX_BODY + " bytes")
                        : endpoint.answer(Form.parse(ex.getRequestHeaders().getFirst("Content-Type"), body));
            }
        } catch (BadRequest e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException | IOException e) {
            reply = error(500, e.toString());
        }
        if (verbose) {
            System.out.println(method + " " + path + " -> " + reply.status + " (" + reply.body.length + " bytes)");
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        ex.close();
    }

    private static Reply json(int status, String json) {
        return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) {
        String escaped = message.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ");
        return json(status, "{\"error\":\"" + escaped + "\",\"code\":" + status + "}");
    }

    private static Reply png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A parsed multipart/form-data body. */
    private static final class Form {
        private static final Pattern LINE = Pattern.compile("(?im)^content-disposition:(.*)$");
        private final Map<String, Part> parts = new HashMap<>();

        static Form parse(String contentType, byte[] body) {
            if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                throw new BadRequest("expected multipart/form-data");
            }
            String boundary = param(contentType, "boundary");
            if (boundary == null || boundary.isEmpty()) {
                throw new BadRequest("multipart boundary missing");
            }
            Form form = new Form();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                int next = indexOf(body, delimiter, start);
                if (next < 0 || (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')) {
                    break;  // closing delimiter or truncated body
                }
                int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                int headersEnd = indexOf(body, blankLine, start);
                if (headersEnd >= 0 && headersEnd + 4 <= end) {
                    Matcher m = LINE.matcher(new String(body, start, headersEnd - start, StandardCharsets.UTF_8));
                    String name = m.find() ? param(m.group(1), "name") : null;
                    if (name != null) {
                        String filename = param(m.group(1), "filename");
                        form.parts.put(name, new Part(filename, Arrays.copyOfRange(body, headersEnd + 4, end)));
                    }
                }
                at = next;
            }
            return form;
        }

        /** A header parameter such as boundary=..., name="...", quoted or not. */
        private static String param(String header, String key) {
            Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
            return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
        }

        private static int indexOf(byte[] data, byte[] target, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
                for (int j = 0; j < target.length; j++) {
                    if (data[i + j] != target[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        BufferedImage image(String name) throws IOException {
            Part part = parts.get(name);
            if (part == null || part.data.length == 0) {
                throw new BadRequest("missing file part '" + name + "'");
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(part.data));
            if (image == null) {
                throw new BadRequest("part '" + name + "' is not a readable image");
            }
            if ((long) image.getWidth() * image.getHeight() > MAX_PIXELS) {
                throw new BadRequest("part '" + name + "' is too large");
            }
            BufferedImage argb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = argb.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.dispose();
            return argb;
        }

        String text(String name, String fallback) {
            Part part = parts.get(name);
            return part == null ? fallback : new String(part.data, StandardCharsets.UTF_8).trim();
        }

        double number(String name, double fallback, double min, double max) {
            String text = text(name, null);
            try {
                double value = text == null || text.isEmpty() ? fallback : Double.parseDouble(text);
                if (!(value >= min && value <= max)) {
                    throw new BadRequest(name + " must be within " + min + ".." + max);
                }
                return value;
            } catch (NumberFormatException e) {
                throw new BadRequest(name + " is not a number: " + text);
            }
        }
    }

    // ---------------------------------------------------------------- pixels

    private static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    private static BufferedImage image(int[] px, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    private static int ch(int argb, int shift) {
        return (argb >>> shift) & 255;
    }

    private static int argb(double a, double r, double g, double b) {
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    private static double distance(int p, int q) {
        int dr = ch(p, 16) - ch(q, 16), dg = ch(p, 8) - ch(q, 8), db = ch(p, 0) - ch(q, 0);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** Bicubic resize; big reductions go through halving steps first to avoid aliasing. */
    private static BufferedImage scale(BufferedImage src, int w, int h) {
        BufferedImage cur = src;
        while (cur.getWidth() / 2 >= w && cur.getHeight() / 2 >= h) {
            cur = scale(cur, cur.getWidth() / 2, cur.getHeight() / 2);
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(cur, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    /** The most common colour (4 bits per channel bins, then averaged) along the image border. */
    private static int borderColour(int[] px, int w, int h) {
        int[] count = new int[4096];
        long[][] sum = new long[4096][3];
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if ((x > 1 && x < w - 2 && y > 1 && y < h - 2) || ch(px[i], 24) < 128) {
                continue;
            }
            int bin = (ch(px[i], 16) >> 4) << 8 | (ch(px[i], 8) >> 4) << 4 | ch(px[i], 0) >> 4;
            count[bin]++;
            sum[bin][0] += ch(px[i], 16);
            sum[bin][1] += ch(px[i], 8);
            sum[bin][2] += ch(px[i], 0);
        }
        int best = 0;
        for (int bin = 1; bin < count.length; bin++) {
            best = count[bin] > count[best] ? bin : best;
        }
        int n = Math.max(1, count[best]);
        return argb(255, sum[best][0] / (double) n, sum[best][1] / (double) n, sum[best][2] / (double) n);
    }

    /** Opaque pixels whose colour is far from the border colour. */
    private static boolean[] foreground(int[] px, int w, int h) {
        int bg = borderColour(px, w, h);
        boolean[] fg = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            fg[i] = ch(px[i], 24) >= 128 && distance(px[i], bg) > BG_DISTANCE;
        }
        return fg;
    }

    // ---------------------------------------------------------------- enhance

    /** 2x bicubic upscale, then an unsharp mask: p + 0.8 * (p - gaussian3x3(p)). */
    static BufferedImage enhance(BufferedImage src) {
        int w = src.getWidth() * 2, h = src.getHeight() * 2;
        if ((long) w * h > MAX_PIXELS) {
            throw new BadRequest("image too large to enhance");
        }
        int[] in = pixels(scale(src, w, h)), out = new int[in.length];
        int[] weight = {1, 2, 1, 2, 4, 2, 1, 2, 1};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double[] blur = new double[3];
                for (int k = 0; k < 9; k++) {
                    int q = in[Math.min(h - 1, Math.max(0, y + k / 3 - 1)) * w + Math.min(w - 1, Math.max(0, x + k % 3 - 1))];
                    for (int c = 0; c < 3; c++) {
                        blur[c] += weight[k] * ch(q, 16 - 8 * c) / 16.0;
                    }
                }
                int p = in[y * w + x];
                double[] v = new double[3];
                for (int c = 0; c < 3; c++) {
                    v[c] = ch(p, 16 - 8 * c) + 0.8 * (ch(p, 16 - 8 * c) - blur[c]);
                }
                out[y * w + x] = argb(ch(p, 24), v[0], v[1], v[2]);
            }
        }
        return image(out, w, h);
    }

    // ---------------------------------------------------------------- segment

    /** Connected regions that differ from the background, as {"data":[{className, box, matrix}]}. */
    static String segmentJson(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        boolean[] fg = foreground(pixels(img), w, h);
        boolean[] seen = new boolean[fg.length];
        int[] queue = new int[fg.length], rowMin = new int[h], rowMax = new int[h];
        int minArea = Math.max(20, w * h / 1000);
        List<int[]> found = new ArrayList<>();          // {area, left, top, right, bottom}
        List<List<int[]>> outlines = new ArrayList<>();
        for (int seed = 0; seed < fg.length; seed++) {
            if (!fg[seed] || seen[seed]) {
                continue;
            }
            int head = 0, tail = 0, left = w, top = h, right = -1, bottom = -1;
            queue[tail++] = seed;
            seen[seed] = true;
            while (head < tail) {  // 8-connected flood fill
                int i = queue[head++], x = i % w, y = i / w;
                if (y < top || y > bottom) {
                    rowMin[y] = x;
                    rowMax[y] = x;
                }
                rowMin[y] = Math.min(rowMin[y], x);
                rowMax[y] = Math.max(rowMax[y], x);
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy, n = ny * w + nx;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h && fg[n] && !seen[n]) {
                            seen[n] = true;
                            queue[tail++] = n;
                        }
                    }
                }
            }
            if (tail < minArea) {
                continue;
            }
            List<int[]> corners = new ArrayList<>();  // pixel corners of each row's extremes
            for (int y = top; y <= bottom; y++) {
                corners.addAll(List.of(new int[]{rowMin[y], y}, new int[]{rowMax[y] + 1, y},
                        new int[]{rowMin[y], y + 1}, new int[]{rowMax[y] + 1, y + 1}));
            }
            found.add(new int[]{tail, left, top, right + 1, bottom + 1});
            outlines.add(convexHull(corners));
        }
        StringBuilder json = new StringBuilder("{\"data\":[");
        Integer[] order = new Integer[found.size()];
        Arrays.setAll(order, i -> i);
        Arrays.sort(order, (a, b) -> found.get(b)[0] - found.get(a)[0]);  // largest first
        for (int k = 0; k < Math.min(order.length, 20); k++) {
            int[] box = found.get(order[k]);
            json.append(k == 0 ? "" : ",").append("{\"className\":\"object\",\"xLeft\":").append(box[1])
                    .append(",\"yTop\":").append(box[2]).append(",\"xRight\":").append(box[3])
                    .append(",\"yBottom\":").append(box[4]).append(",\"matrix\":[");
            List<int[]> hull = outlines.get(order[k]);
            for (int j = 0; j < hull.size(); j++) {
                json.append(j == 0 ? "" : ",").append("{\"x\":").append(hull.get(j)[0])
                        .append(",\"y\":").append(hull.get(j)[1]).append('}');
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    /** Andrew's monotone chain: the hull's corners in order, no repeated end point. */
    private static List<int[]> convexHull(List<int[]> points) {
        points.sort((a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
        int[][] hull = new int[2 * points.size()][];
        int n = 0;
        for (int[] p : points) {
            while (n >= 2 && cross(hull[n - 2], hull[n - 1], p) <= 0) {
                n--;
            }
            hull[n++] = p;
        }
        for (int k = points.size() - 2, floor = n + 1; k >= 0; k--) {
            while (n >= floor && cross(hull[n - 2], hull[n - 1], points.get(k)) <= 0) {
                n--;
            }
            hull[n++] = points.get(k);
        }
        return new ArrayList<>(Arrays.asList(hull).subList(0, Math.max(n - 1, 1)));
    }

    private static long cross(int[] o, int[] a, int[] b) {
        return (long) (a[0] - o[0]) * (b[1] - o[1]) - (long) (a[1] - o[1]) * (b[0] - o[0]);
    }

    // ---------------------------------------------------------------- remove

    /** Fills the mask's white area: onion peel from the hole's rim inward, then Laplace smoothing. */
    static BufferedImage removeObject(BufferedImage img, BufferedImage maskImage) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        int[] maskPx = pixels(maskImage.getWidth() == w && maskImage.getHeight() == h ? maskImage : scale(maskImage, w, h));
        boolean[] hole = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int m = maskPx[i];
            hole[i] = ch(m, 24) >= 128 && (ch(m, 16) + ch(m, 8) + ch(m, 0)) / 3 >= 128;
        }
        for (int grow = 0; grow < 2; grow++) {  // cover anti-aliased edges and halos
            boolean[] wider = hole.clone();
            for (int i = 0; i < px.length; i++) {
                int x = i % w, y = i / w;
                wider[i] |= (x > 0 && hole[i - 1]) || (x < w - 1 && hole[i + 1]) || (y > 0 && hole[i - w]) || (y < h - 1 && hole[i + w]);
            }
            hole = wider;
        }
        boolean[] known = new boolean[px.length];
        List<Integer> holes = new ArrayList<>();
        for (int i = 0; i < px.length; i++) {
            known[i] = !hole[i];
            if (hole[i]) {
                holes.add(i);
            }
        }
        if (holes.isEmpty()) {
            return img;
        }
        if (holes.size() == px.length) {
            throw new BadRequest("mask covers the whole image");
        }
        boolean[] queued = known.clone();
        List<Integer> ring = new ArrayList<>();
        for (int i : holes) {
            if (neighbours(i, w, h, known, px, null) > 0) {
                ring.add(i);
                queued[i] = true;
            }
        }
        while (!ring.isEmpty()) {  // each ring takes the average of its already known neighbours
            int[] values = new int[ring.size()];
            double[] acc = new double[4];
            for (int k = 0; k < ring.size(); k++) {
                Arrays.fill(acc, 0);
                double n = neighbours(ring.get(k), w, h, known, px, acc);
                values[k] = argb(acc[0] / n, acc[1] / n, acc[2] / n, acc[3] / n);
            }
            List<Integer> next = new ArrayList<>();
            for (int k = 0; k < ring.size(); k++) {
                int i = ring.get(k);
                px[i] = values[k];
                known[i] = true;
                for (int n : new int[]{i - 1, i + 1, i - w, i + w}) {
                    boolean inside = n >= 0 && n < px.length && Math.abs(n % w - i % w) <= 1;
                    if (inside && !queued[n]) {
                        queued[n] = true;
                        next.add(n);
                    }
                }
            }
            ring = next;
        }
        double[] acc = new double[4];
        for (int pass = 0; pass < 40; pass++) {  // Gauss-Seidel relaxation removes the ring streaks
            for (int i : holes) {
                Arrays.fill(acc, 0);
                double n = neighbours(i, w, h, null, px, acc);
                px[i] = argb(acc[0] / n, acc[1] / n, acc[2] / n, acc[3] / n);
            }
        }
        return image(px, w, h);
    }

    /** Sums the 8-neighbours (diagonals weigh 0.7) that are known (or all if known is null) into acc; returns the weight. */
    private static double neighbours(int i, int w, int h, boolean[] known, int[] px, double[] acc) {
        int x = i % w, y = i / w;
        double total = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy, n = ny * w + nx;
                if ((dx == 0 && dy == 0) || nx < 0 || ny < 0 || nx >= w || ny >= h || (known != null && !known[n])) {
                    continue;
                }
                double weight = dx != 0 && dy != 0 ? 0.7 : 1;
                total += weight;
                if (acc != null) {
                    for (int c = 0; c < 4; c++) {
                        acc[c] += weight * ch(px[n], 24 - 8 * c);
                    }
                }
            }
        }
        return total;
    }

    // ---------------------------------------------------------------- out-painting

    private static Reply imageAi(Form form) throws IOException {
        String family = form.text("aiFamily", "");
        if (!family.equals("out-painting")) {
            throw new BadRequest("unsupported aiFamily '" + family + "'");
        }
        // prompt and negativePrompt are accepted but cannot steer this fill.
        return png(outPaint(form.image("files"), form.number("leftScale", 0, 0, 4), form.number("rightScale", 0, 0, 4),
                form.number("upScale", 0, 0, 4), form.number("downScale", 0, 0, 4),
                (int) form.number("maxSize", 1024, 16, 8192)));
    }

    /**
     * Canvas w(1+l+r) x h(1+u+d) with the source at (w*l, h*u); the border repeats the nearest edge
     * pixel, fading into a blurred copy of the edge further out. Long side ends at most maxSize.
     */
    static BufferedImage outPaint(BufferedImage src, double l, double r, double u, double d, int maxSize) {
        double shrink = Math.min(1, maxSize / Math.max(src.getWidth() * (1 + l + r), src.getHeight() * (1 + u + d)));
        int w = Math.max(1, (int) Math.round(src.getWidth() * shrink));
        int h = Math.max(1, (int) Math.round(src.getHeight() * shrink));
        int[] sharp = pixels(shrink < 1 ? scale(src, w, h) : src);
        int[] soft = pixels(scale(scale(src, Math.max(1, w / 16), Math.max(1, h / 16)), w, h));
        int ox = (int) Math.round(w * l), oy = (int) Math.round(h * u);
        int cw = ox + w + (int) Math.round(w * r), chh = oy + h + (int) Math.round(h * d);
        double ramp = 0.25 * Math.min(w, h) + 1;
        int[] out = new int[cw * chh];
        for (int y = 0; y < chh; y++) {
            for (int x = 0; x < cw; x++) {
                int sx = Math.min(w - 1, Math.max(0, x - ox)), sy = Math.min(h - 1, Math.max(0, y - oy));
                double t = Math.min(1, Math.hypot(x - ox - sx, y - oy - sy) / ramp);
                int a = sharp[sy * w + sx], b = soft[sy * w + sx];
                out[y * cw + x] = t == 0 ? a : argb(255, ch(a, 16) + t * (ch(b, 16) - ch(a, 16)),
                        ch(a, 8) + t * (ch(b, 8) - ch(a, 8)), ch(a, 0) + t * (ch(b, 0) - ch(a, 0)));
            }
        }
        BufferedImage canvas = image(out, cw, chh);
        int longSide = Math.max(cw, chh);
        return longSide <= maxSize ? canvas : scale(canvas, Math.max(1, cw * maxSize / longSide), Math.max(1, chh * maxSize / longSide));
    }

    // ---------------------------------------------------------------- try-on

    /**
     * The garment (cut from its background) is fitted, keeping its aspect, into a band of the
     * person's box: upper body 25-65% of its height, lower 55-95%, full body 25-92%; 50% of its width.
     */
    static BufferedImage tryOn(BufferedImage person, BufferedImage cloth, String clothType) {
        int pw = person.getWidth(), ph = person.getHeight();
        int[] out = pixels(person);
        Rectangle body = box(foreground(out, pw, ph), pw, ph);
        if (body == null || (long) body.width * body.height < (long) pw * ph / 20) {
            body = new Rectangle(0, 0, pw, ph);
        }
        String type = clothType.toLowerCase(Locale.ROOT);
        double from = type.contains("lower") || type.contains("bottom") ? 0.55 : 0.25;
        double to = type.contains("upper") || type.contains("top") ? 0.65 : from == 0.55 ? 0.95 : 0.92;

        int cw = cloth.getWidth(), chh = cloth.getHeight();
        int[] clothPx = pixels(cloth);
        Rectangle garment = box(foreground(clothPx, cw, chh), cw, chh);
        if (garment == null) {
            throw new BadRequest("clothImage shows no garment apart from its background");
        }
        int clothBg = borderColour(clothPx, cw, chh);
        double fit = Math.min(body.width * 0.5 / garment.width, body.height * (to - from) / garment.height);
        int gw = Math.max(1, (int) Math.round(garment.width * fit)), gh = Math.max(1, (int) Math.round(garment.height * fit));
        int[] g = pixels(scale(cloth.getSubimage(garment.x, garment.y, garment.width, garment.height), gw, gh));
        int left = body.x + (body.width - gw) / 2, top = body.y + (int) Math.round(body.height * from);
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                int px = left + x, py = top + y, c = g[y * gw + x];
                if (px < 0 || py < 0 || px >= pw || py >= ph) {
                    continue;
                }
                // Coverage ramps from 0 near the garment's background colour to 1 at twice the threshold.
                double a = ch(c, 24) / 255.0 * Math.min(1, Math.max(0, (distance(c, clothBg) - BG_DISTANCE / 2) / BG_DISTANCE));
                int p = out[py * pw + px];
                out[py * pw + px] = argb(Math.max(ch(p, 24), clamp(a * 255)), ch(p, 16) + a * (ch(c, 16) - ch(p, 16)),
                        ch(p, 8) + a * (ch(c, 8) - ch(p, 8)), ch(p, 0) + a * (ch(c, 0) - ch(p, 0)));
            }
        }
        return image(out, pw, ph);
    }

    /** Bounding box of the set pixels, or null when none. */
    private static Rectangle box(boolean[] set, int w, int h) {
        int left = w, top = h, right = -1, bottom = -1;
        for (int i = 0; i < set.length; i++) {
            if (set[i]) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        return right < 0 ? null : new Rectangle(left, top, right - left + 1, bottom - top + 1);
    }
}
