#!/usr/bin/env python3
"""Stand-in for the panel server the app posts to (not part of the app): a small HTTP server on
this machine. Usage: python3 stubs/panel_server.py [port]  (default 8765, ApiSettings' default).

A playlist arrives as {"data": encoded}, the encoding utils.CryptoUtil makes: base64 of the JSON
with a run of random characters inserted at an index, then that index and the run's length as two
digits each. The playlist it names is stored (a new id, or the playlist_id it edits) and sent back
as {"id", "name", "url"}. A parental password arrives as plain {"mac_address", "parent_password"}
and is kept for that MAC address: {"status": true}, or false when either is missing."""
import base64
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

playlists = {}
parent_passwords = {}


def decode(encoded):
    index, length = int(encoded[-4:-2]), int(encoded[-2:])
    body = encoded[:-4]
    return json.loads(base64.b64decode(body[:index] + body[index + length:]))


def answer(request):
    if "data" in request:
        playlist = decode(request["data"])
        playlist_id = playlist.get("playlist_id") or str(len(playlists) + 1)
        playlists[playlist_id] = playlist
        return {"id": playlist_id, "name": playlist["playlist_name"], "url": playlist["playlist_url"]}
    if not request.get("mac_address") or not request.get("parent_password"):
        return {"status": False}
    parent_passwords[request["mac_address"]] = request["parent_password"]
    return {"status": True}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            body = json.dumps(answer(json.loads(self.rfile.read(int(self.headers["Content-Length"]))))).encode()
            self.send_response(200)
        except (ValueError, KeyError) as error:
            body = json.dumps({"error": str(error)}).encode()
            self.send_response(400)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("localhost", int(sys.argv[1]) if len(sys.argv) > 1 else 8765), Handler)
    print("panel listening on port %d" % server.server_port, flush=True)
    server.serve_forever()
